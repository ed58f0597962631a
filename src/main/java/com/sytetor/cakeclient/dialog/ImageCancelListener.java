/*
 * Click handler that closes the ImageChoosePopup it was built with, whatever view was clicked.
 */
package com.sytetor.cakeclient.dialog;

import android.view.View;

class ImageCancelListener implements View.OnClickListener {
    final ImageChoosePopup dialog;

    ImageCancelListener(ImageChoosePopup dialog){this.dialog=dialog;}
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
