/*
 * Captures List<BrandGroupRequest> as a full generic Type for Gson, which erasure would otherwise
 * lose.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.requestentity.BrandGroupRequest;

import java.util.List;

class BrandListTypeToken extends TypeToken<List<BrandGroupRequest>> {
}
