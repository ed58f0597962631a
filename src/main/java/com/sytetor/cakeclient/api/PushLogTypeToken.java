/*
 * Captures List<Msg> as a runtime Type for PushLogCallback, which creates one for each successful
 * reply.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Msg;

import java.util.List;

class PushLogTypeToken extends TypeToken<List<Msg>> {
    final PushLogCallback parent;

    PushLogTypeToken(PushLogCallback that) {
        parent = that;
    }
}
