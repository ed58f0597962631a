/*
 * Gives Gson the IndexData type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.IndexData;

class IndexHomeTypeToken extends TypeToken<IndexData> {
}
