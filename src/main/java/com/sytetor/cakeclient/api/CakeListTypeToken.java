/*
 * Fixes List<Cake> as a runtime Type for CakeListCallback, and the parent field keeps the callback
 * that built it.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Cake;

import java.util.List;

class CakeListTypeToken extends
                    TypeToken<List<Cake>> {
    final CakeListCallback parent;

    CakeListTypeToken(CakeListCallback that) {
        parent = that;
    }
}
