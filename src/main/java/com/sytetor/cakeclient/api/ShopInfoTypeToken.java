/*
 * Provides ShopInfo as a runtime Type, so ShopInfoCallback can parse a single shop object.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.ShopInfo;

class ShopInfoTypeToken extends TypeToken<ShopInfo> {
    final ShopInfoCallback parent;

    ShopInfoTypeToken(ShopInfoCallback that) {
        parent = that;
    }
}
