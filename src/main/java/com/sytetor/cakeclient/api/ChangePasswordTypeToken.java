/*
 * Subclassing Gson's TypeToken fixes RequestToken as a runtime Type that ChangePasswordCallback
 * passes to parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.RequestToken;

class ChangePasswordTypeToken extends TypeToken<RequestToken> {
    final ChangePasswordCallback callback;
    ChangePasswordTypeToken(ChangePasswordCallback callback) {
        this.callback = callback;
    }
}
