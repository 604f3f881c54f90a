/*
 * Holds the four navigation arguments of the notification detail screen (id, date, title and
 * description) in a string-keyed map. fromBundle is the only way shown to fill that map: it reads
 * each key from a Bundle, checks it and stores it, so the typed getters afterwards just cast map
 * entries. equals, hashCode and toString all read through those getters, so they see the same
 * values in the same order: id, date, title, description.
 */
package com.cyvabex.client.ui.commonNotifications.detail;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class CommNotifDetailFragmentArgs implements NavArgs {
    /**
     * Keys are the bundle key names; id is stored boxed as an Integer and the other three as
     * Strings.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in a fixed order (id, date, title, description), and the first failing one throws
     * IllegalArgumentException, so a bundle lacking both title and description reports only title.
     * A missing key and a key mapped to null give different messages. On success all four keys are
     * present and none of the strings is null.
     */
    public static CommNotifDetailFragmentArgs fromBundle(Bundle bundle) {
        String title;
        String date;
        String description;
        CommNotifDetailFragmentArgs commNotifDetailFragmentArgs = new CommNotifDetailFragmentArgs();
        // Presence of id is tested through ArgsBundles.hasKey rather than through
        // bundle.containsKey, which the other three keys use.
        if (ArgsBundles.hasKey(CommNotifDetailFragmentArgs.class, bundle, "id")) {
            // getInt yields a primitive, so id needs no null check; it is boxed before it goes
            // into the map.
            commNotifDetailFragmentArgs.arguments.put("id", Integer.valueOf(bundle.getInt("id")));
            if (bundle.containsKey("date")) {
                date = bundle.getString("date");
                if (date != null) {
                    commNotifDetailFragmentArgs.arguments.put("date", date);
                    if (bundle.containsKey("title")) {
                        title = bundle.getString("title");
                        if (title != null) {
                            commNotifDetailFragmentArgs.arguments.put("title", title);
                            if (bundle.containsKey("description")) {
                                description = bundle.getString("description");
                                if (description != null) {
                                    commNotifDetailFragmentArgs.arguments.put("description", description);
                                    return commNotifDetailFragmentArgs;
                                }
                                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
                            }
                            throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
                        }
                        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
                }
                throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }

    public String getDate() {
        return (String) this.arguments.get("date");
    }

    public String getDescription() {
        return (String) this.arguments.get("description");
    }

    /**
     * Unboxes the stored Integer, so it expects the id key to be present, as fromBundle
     * guarantees.
     */
    public int getId() {
        return ((Integer) this.arguments.get("id")).intValue();
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CommNotifDetailFragmentArgs.class == obj.getClass()) {
            CommNotifDetailFragmentArgs commNotifDetailFragmentArgs = (CommNotifDetailFragmentArgs) obj;
            // For each key, presence is compared before value, so an object missing a key never
            // equals one holding that key, even when the held value is null.
            if (this.arguments.containsKey("id") != commNotifDetailFragmentArgs.arguments.containsKey("id") || getId() != commNotifDetailFragmentArgs.getId() || this.arguments.containsKey("date") != commNotifDetailFragmentArgs.arguments.containsKey("date")) {
                return false;
            }
            if (getDate() == null ? commNotifDetailFragmentArgs.getDate() != null : !getDate().equals(commNotifDetailFragmentArgs.getDate())) {
                return false;
            }
            if (this.arguments.containsKey("title") != commNotifDetailFragmentArgs.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() == null ? commNotifDetailFragmentArgs.getTitle() != null : !getTitle().equals(commNotifDetailFragmentArgs.getTitle())) {
                return false;
            }
            if (this.arguments.containsKey("description") != commNotifDetailFragmentArgs.arguments.containsKey("description")) {
                return false;
            }
            if (getDescription() == null ? commNotifDetailFragmentArgs.getDescription() != null : !getDescription().equals(commNotifDetailFragmentArgs.getDescription())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds id and then the null-safe hashes of date, title and description with multiplier
        // 31, wrapping on int overflow. With id 5 and all three strings null: (5+31)*31 = 1116,
        // then *31 = 34596, then *31 = 1072476.
        return (((((((getId() + 31) * 31) + (getDate() != null ? getDate().hashCode() : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31) + (getDescription() != null ? getDescription().hashCode() : 0));
    }

    public String toString() {
        return "CommNotifDetailFragmentArgs{id=" + getId() + ", date=" + getDate() + ", title=" + getTitle() + ", description=" + getDescription() + "}";
    }
}
