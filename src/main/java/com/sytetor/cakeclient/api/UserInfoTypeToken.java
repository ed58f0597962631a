/*
 * TypeToken subclass giving UserInfoCallback the runtime Type User for parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.User;

class UserInfoTypeToken extends TypeToken<User> {

    final UserInfoCallback callback;

    UserInfoTypeToken(UserInfoCallback callback) {
        this.callback = callback;
    }

}
