/*
 * Orders banner models by their createdAt text, oldest first, by parsing each value as "yyyy-MM-dd
 * HH:mm:ss" in the US locale and comparing the resulting dates.
 */
package com.cyvabex.client.util;

import kotlin.comparisons.ComparisonsKt;

import com.cyvabex.client.api.banners.data.BannerDataObjectApiModel;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public final class BannerCreatedAtComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object first, Object second) {
        try {
            // Each parse gets its own SimpleDateFormat, so no formatter state is shared between
            // calls. A non-banner argument fails the cast, and an unparseable string throws
            // ParseException.
            return ComparisonsKt.compareValues(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(((BannerDataObjectApiModel) first).getCreatedAt()), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(((BannerDataObjectApiModel) second).getCreatedAt()));
        } catch (Throwable thrown) {
            // Any failure, ParseException included, reaches the caller as the original exception,
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked parse exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
