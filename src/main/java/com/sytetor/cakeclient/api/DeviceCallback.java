/*
 * Parses the device-creation reply for DeviceApi into a DeviceRequest, using the type from
 * DeviceTypeToken.
 */
package com.sytetor.cakeclient.api;

import com.sytetor.cakeclient.listener.CustomListener;

import java.lang.reflect.Type;

class DeviceCallback extends BaseApi.Callback {

    final DeviceApi owner;
    final CustomListener listener;

    DeviceCallback(DeviceApi owner, CustomListener listener) {
        // Callback is an inner class of BaseApi, so it needs the owner as enclosing instance.
        owner.super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new DeviceTypeToken().getType();
        owner.parse(content, type, listener);
    }

}
