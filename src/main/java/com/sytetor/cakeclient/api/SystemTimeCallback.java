/*
 * Turns the server time reply into a String[] by passing the type from ServerTimeTypeToken, named
 * ServerTime rather than SystemTime, to SystemTimeRequest's parse.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class SystemTimeCallback extends BaseApi.Callback {

    final SystemTimeRequest owner;
    final CustomListener listener;

    SystemTimeCallback(SystemTimeRequest that, CustomListener l) {
        that.super();
        owner = that;
        listener = l;
    }

    @Override
    public void onSuccess(String response) {
        Type type =
                        new ServerTimeTypeToken(this).getType();
        owner.parse(response, type, listener);
    }
}
