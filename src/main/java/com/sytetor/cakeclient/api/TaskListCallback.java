/*
 * Binds the task-list reply to ArrayList<Task> via DispatchRequest's typed parse. Unlike most
 * callbacks here it also overrides onFailed, so a failure reported to this callback reaches the
 * listener too.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class TaskListCallback extends BaseApi.Callback{

    final DispatchRequest api;
    final CustomListener listener;

    TaskListCallback(DispatchRequest api, CustomListener listener) {
        api.super();
        this.api = api;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        Type type = new TaskListTypeToken(this).getType();
        api.parse(response, type, listener);
    }

    @Override
    public void onFailed() {
        listener.onFailed();
    }
}
