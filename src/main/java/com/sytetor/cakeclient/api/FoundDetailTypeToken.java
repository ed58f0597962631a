/*
 * Gives Gson the FoundDetail type as a TypeToken subclass.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.FoundDetail;

class FoundDetailTypeToken extends TypeToken<FoundDetail> {
}
