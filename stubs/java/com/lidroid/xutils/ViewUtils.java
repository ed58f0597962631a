// Stand-in for the xUtils 2 library: ViewUtils, layout, view and listener injection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnItemLongClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.IntFunction;

public class ViewUtils {

    public static void inject(Activity activity) {
        ContentView layout = activity.getClass().getAnnotation(ContentView.class);
        if (layout != null) {
            activity.setContentView(layout.value());
        }
        inject(activity, activity::findViewById);
    }

    public static void inject(Object handler, View root) {
        inject(handler, root::findViewById);
    }

    /**
     * Only ViewInject, OnClick, OnItemClick and OnItemLongClick are bound here; xUtils also binds
     * its other event annotations, such as OnLongClick and OnItemSelected.
     */
    private static void inject(Object handler, IntFunction<View> finder) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class
                && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                View v = vi == null ? null : finder.apply(vi.value());
                if (v != null) {
                    try {
                        f.setAccessible(true);
                        f.set(handler, v);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                OnClick click = m.getAnnotation(OnClick.class);
                OnItemClick item = m.getAnnotation(OnItemClick.class);
                OnItemLongClick longClick = m.getAnnotation(OnItemLongClick.class);
                for (int id : click == null ? new int[0] : click.value()) {
                    View v = finder.apply(id);
                    if (v != null) {
                        v.setOnClickListener(view -> call(m, handler, view));
                    }
                }
                for (int id : item == null ? new int[0] : item.value()) {
                    View v = finder.apply(id);
                    if (v != null) {
                        ((AdapterView<?>) v).setOnItemClickListener((p, view, pos, rowId) -> call(m, handler, p, view, pos, rowId));
                    }
                }
                for (int id : longClick == null ? new int[0] : longClick.value()) {
                    View v = finder.apply(id);
                    if (v != null) {
                        ((AdapterView<?>) v).setOnItemLongClickListener((p, view, pos, rowId) -> (Boolean) call(m, handler, p, view, pos, rowId));
                    }
                }
            }
        }
    }

    private static Object call(Method m, Object handler, Object... args) {
        try {
            m.setAccessible(true);
            return m.invoke(handler, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException r) throw r;
            if (t instanceof Error er) throw er;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
