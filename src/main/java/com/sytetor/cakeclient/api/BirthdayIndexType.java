/*
 * A Gson type token whose getType() yields BirthIndex, which BirthdayIndexCallback passes to parse
 * as the target type.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.BirthIndex;

class BirthdayIndexType extends TypeToken<BirthIndex> {
    final BirthdayIndexCallback callback;

    BirthdayIndexType(BirthdayIndexCallback birthdayIndexCallback) {
        callback = birthdayIndexCallback;
    }
}
