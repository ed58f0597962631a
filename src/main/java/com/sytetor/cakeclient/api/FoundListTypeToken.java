/*
 * Uses ArrayList rather than List so the parsed value matches the CustomListener<ArrayList<Found>>
 * that FoundApi accepts.
 */
package com.sytetor.cakeclient.api;

import com.google.gson.reflect.TypeToken;
import com.sytetor.cakeclient.entity.Found;

import java.util.ArrayList;

class FoundListTypeToken extends TypeToken<ArrayList<Found>> {
}
