/*
 * TypeToken subclass capturing User as the runtime Type LoginCallback passes to parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.User;

class LoginTypeToken extends TypeToken<User> {
    final LoginCallback callback;
    LoginTypeToken(LoginCallback callback) {
        this.callback = callback;
    }
}
