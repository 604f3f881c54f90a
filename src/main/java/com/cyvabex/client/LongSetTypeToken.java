/*
 * Gson type token that captures HashSet<Long> for deserializing generic sets.
 */
package com.cyvabex.client;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class LongSetTypeToken extends TypeToken<HashSet<Long>> {
}
