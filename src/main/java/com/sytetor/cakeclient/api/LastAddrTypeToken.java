/*
 * TypeToken subclass giving LastAddrCallback the runtime Type Address for parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Address;

class LastAddrTypeToken extends TypeToken<Address>{

    final LastAddrCallback callback;

    LastAddrTypeToken(LastAddrCallback callback) {
        this.callback = callback;
    }

}
