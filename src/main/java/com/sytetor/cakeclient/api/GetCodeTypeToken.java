/*
 * TypeToken subclass that supplies RequestCode as the runtime Type GetCodeCallback hands to parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.RequestCode;

class GetCodeTypeToken extends TypeToken<RequestCode> {
    final GetCodeCallback callback;

    GetCodeTypeToken(GetCodeCallback callback) {
        this.callback = callback;
    }

}
