/*
 * Exposes ArrayList<Task> as a runtime Type; PatcherCallback builds one for each successful
 * response.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Task;

import java.util.ArrayList;

class PatcherTypeToken extends TypeToken<ArrayList<Task>> {
    final PatcherCallback parent;

    PatcherTypeToken(PatcherCallback that) {
        parent = that;
    }
}
