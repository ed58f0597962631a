// Stand-in for the AndBase library's dialog util (AbDialogUtil): shows and closes a dialog around a view.
package com.ab.util;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

public class AbDialogUtil {
    private static final Map<View, Dialog> shown = new HashMap<>();

    public static Dialog showDialog(View view) {
        Dialog dialog = new Dialog(view.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        shown.put(view, dialog);
        return dialog;
    }

    public static void removeDialog(View view) {
        Dialog dialog = shown.remove(view);
        if (dialog != null) dialog.dismiss();
    }
}
