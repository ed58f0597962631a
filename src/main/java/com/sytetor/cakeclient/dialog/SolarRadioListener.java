/*
 * Switches a BirthPickerPopup to solar mode: it sets calendarType to "1", which the getters read,
 * and shows the solar wheel's view.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

 class SolarRadioListener implements View.OnClickListener{
   final BirthPickerPopup dialog;

    SolarRadioListener(BirthPickerPopup dialog){this.dialog=dialog;}
    @Override
    public void onClick(View v) {
        dialog.calendarType = "1";
        dialog.setContentLayout(dialog.solarWheel.getView());
        System.out.println("radioSolar ------------------>  阳历");
    }
}
