/*
 * TypeToken subclass giving CreateUserCallback the runtime Type User to pass to parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.User;

class CreateUserTypeToken extends TypeToken<User> {
    final CreateUserCallback callback;
    CreateUserTypeToken(CreateUserCallback callback) {
        this.callback = callback;
    }
}
