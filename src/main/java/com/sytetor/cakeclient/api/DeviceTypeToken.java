/*
 * Gives Gson the DeviceRequest type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.DeviceRequest;

class DeviceTypeToken extends TypeToken<DeviceRequest> {

}
