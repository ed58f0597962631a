// Stand-in for the AndBase library's toast util (AbToastUtil).
package com.ab.k;

import android.content.Context;
import android.widget.Toast;

public class z {
    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
