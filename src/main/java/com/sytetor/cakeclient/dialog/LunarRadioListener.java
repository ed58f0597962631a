/*
 * Switches a BirthPickerPopup to lunar mode: it sets calendarType to "2", which the getters then
 * read, and shows the lunar wheel's view.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

class LunarRadioListener implements View.OnClickListener {
    final  BirthPickerPopup dialog;

    LunarRadioListener(BirthPickerPopup dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.calendarType = "2";
        dialog.setContentLayout(dialog.lunarWheel.getView());
        System.out.println("radioLunar ------------------>  阴历");
    }
}
