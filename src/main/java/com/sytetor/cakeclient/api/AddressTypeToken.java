/*
 * Subclassing TypeToken fixes List<Address> as a runtime Type that Gson can read, since erasure
 * would otherwise drop the element type.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Address;

import java.util.List;

class AddressTypeToken extends TypeToken<List<Address>> {
    final AddressListCallback parent;

    AddressTypeToken(AddressListCallback that) {
        parent = that;
    }
}
