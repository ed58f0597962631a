/*
 * Captures ArrayList<ShopSelect> as a runtime Type for the shop types reply handled by
 * ShopTypesCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.ShopSelect;

import java.util.ArrayList;

class ShopTypesTypeToken extends TypeToken<ArrayList<ShopSelect>> {
    final ShopTypesCallback parent;

    ShopTypesTypeToken(ShopTypesCallback that) {
        parent = that;
    }
}
