// Stand-in for the AndBase library's dialog util (AbDialogUtil): shows and closes a dialog around a view.
package com.ab.k;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

public class l {
    private static final Map<View, Dialog> shown = new HashMap<>();

    public static Dialog e(View view) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        shown.put(view, dialog);
        return dialog;
    }

    public static void f(View view) {
        Dialog dialog = shown.remove(view);
        if (dialog != null) dialog.dismiss();
    }
}
