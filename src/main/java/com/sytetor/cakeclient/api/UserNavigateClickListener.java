/*
 * A dialog button handler that dismisses the dialog, then opens UserActivity with the action "0".
 * It uses the owning BaseApi's mContext to start the activity, so that context must be able to
 * start activities.
 */
package com.sytetor.cakeclient.api;

import android.content.DialogInterface;
import android.content.Intent;

import com.sytetor.cakeclient.activity.UserActivity;

class UserNavigateClickListener implements DialogInterface.OnClickListener {
    final BaseApi owner;

    UserNavigateClickListener(BaseApi baseApi) {
        owner = baseApi;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction("0");
        intent.setClass(owner.mContext, UserActivity.class);
        owner.mContext.startActivity(intent);
    }
}
