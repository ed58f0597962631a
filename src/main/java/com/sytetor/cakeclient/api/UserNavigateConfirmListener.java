/*
 * Works exactly like UserNavigateClickListener: it dismisses the clicked dialog, then starts
 * UserActivity with the action "0" through the owning BaseApi's mContext.
 */
package com.sytetor.cakeclient.api;

import android.content.DialogInterface;
import android.content.Intent;

import com.sytetor.cakeclient.activity.UserActivity;

class UserNavigateConfirmListener implements DialogInterface.OnClickListener {
    final BaseApi owner;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction("0");
        intent.setClass(owner.mContext, UserActivity.class);
        owner.mContext.startActivity(intent);
    }

    UserNavigateConfirmListener(BaseApi baseApi) {
        owner = baseApi;
    }
}
