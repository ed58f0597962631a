/*
 * Subclassing TypeToken keeps the full ArrayList<Birthday> type at runtime, which erasure would
 * otherwise lose, so Gson builds Birthday elements.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Birthday;

import java.util.ArrayList;

class BirthdayListType extends TypeToken<ArrayList<Birthday>> {
    final BirthdayListCallback callback;

    BirthdayListType(BirthdayListCallback birthdayListCallback) {
        callback = birthdayListCallback;
    }
}
