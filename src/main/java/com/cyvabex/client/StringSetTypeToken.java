/*
 * Gson type token that captures HashSet<String> so generic string sets deserialize.
 */
package com.cyvabex.client;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class StringSetTypeToken extends TypeToken<HashSet<String>> {
}
