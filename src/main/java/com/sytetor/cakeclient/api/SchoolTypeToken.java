/*
 * Gives SchoolCallback the SchoolRequest type through the same TypeToken route that the list
 * callbacks use.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.SchoolRequest;

class SchoolTypeToken extends TypeToken<SchoolRequest> {
    final SchoolCallback parent;

    SchoolTypeToken(SchoolCallback that) {
        parent = that;
    }
}
