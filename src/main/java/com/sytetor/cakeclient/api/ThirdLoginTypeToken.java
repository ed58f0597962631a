/*
 * TypeToken subclass giving ThirdLoginCallback the runtime Type User for parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.User;

class ThirdLoginTypeToken extends TypeToken<User>{

    final ThirdLoginCallback callback;
    ThirdLoginTypeToken(ThirdLoginCallback callback) {
        this.callback = callback;
    }

}
