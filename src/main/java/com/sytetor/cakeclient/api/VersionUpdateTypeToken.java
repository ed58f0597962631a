/*
 * TypeToken subclass holding UpdateInfo as the runtime Type that VersionUpdateCallback gives to
 * parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.UpdateInfo;

class VersionUpdateTypeToken extends TypeToken<UpdateInfo>{

    final VersionUpdateCallback callback;

    VersionUpdateTypeToken(VersionUpdateCallback callback) {
        this.callback = callback;
    }

}
