/*
 * Subclassing TypeToken keeps the generic argument, so getType yields ArrayList<Picker> rather
 * than a raw ArrayList for Gson.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Picker;

import java.util.ArrayList;

class PickerListTypeToken extends TypeToken<ArrayList<Picker>> {

    final PickerListCallback callback;

    PickerListTypeToken(PickerListCallback callback) {
        this.callback = callback;
    }

}
