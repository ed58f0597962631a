/*
 * Captures List<StoreEntity> as a runtime Type, so StoreListCallback can pass it to parse.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.StoreEntity;

import java.util.List;

class StoreListTypeToken extends TypeToken<List<StoreEntity>> {
    final StoreListCallback parent;

    StoreListTypeToken(StoreListCallback that) {
        parent = that;
    }
}
