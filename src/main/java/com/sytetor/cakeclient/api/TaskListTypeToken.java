/*
 * TypeToken subclass preserving ArrayList<Task>, element type included, as the runtime Type for
 * TaskListCallback.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Task;

import java.util.ArrayList;

class TaskListTypeToken extends TypeToken<ArrayList<Task>>{

    final TaskListCallback callback;

    TaskListTypeToken(TaskListCallback callback) {
        this.callback = callback;
    }

}
