/*
 * Gives the earnings screen two actions: opening TaskActivity, and fetching the current user's
 * income through UserApi, with the result passed to the caller's listener.
 */
package com.sytetor.cakeclient.model;

import android.content.Context;

import com.sytetor.cakeclient.activity.TaskActivity;
import com.sytetor.cakeclient.api.UserApi;
import com.sytetor.cakeclient.entity.User;
import com.sytetor.cakeclient.listener.CustomListener;
import com.sytetor.cakeclient.requestentity.IncomeRequest;

public class ProfitModel extends BaseModel {
    private UserApi mUserWeb;

    public ProfitModel(Context context) {
        super(context);
        mUserWeb = new UserApi(context);
    }

    public void gotoTask() {
        startActivity(TaskActivity.class);
    }


    public void requestIncome(CustomListener<IncomeRequest> listener) {
        // Id and token come from the application's current user on each call; the listener
        // receives the IncomeRequest result.
        User user = application.getCurrentUser();
        mUserWeb.getIncome(user.getUser_id(), user.getToken(), listener);
    }
}
