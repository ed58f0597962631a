// Stand-in for the AndBase library's toast util (AbToastUtil).
package com.ab.util;

import android.content.Context;
import android.widget.Toast;

public class AbToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
