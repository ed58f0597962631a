/*
 * Supplies the String[] array type that SystemTimeCallback parses the server time reply into.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;

class ServerTimeTypeToken extends TypeToken<String[]> {
    final SystemTimeCallback parent;

    ServerTimeTypeToken(SystemTimeCallback that) {
        parent = that;
    }
}
