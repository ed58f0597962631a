/*
 * Captures List<Favorite> as a full generic Type for Gson.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Favorite;

import java.util.List;

class FavoriteListTypeToken extends TypeToken<List<Favorite>> {

}
