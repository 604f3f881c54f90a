/*
 * Gson type token that captures HashMap<String, String> for deserializing generic maps.
 */
package com.cyvabex.client.common.prefs;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
