/*
 * Packs a notification's id, date, title and description for the step from the notifications list
 * to its detail screen. The constructor stores them in a map, and getArguments writes them into a
 * new Bundle.
 */
package com.cyvabex.client.ui.commonNotifications;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

/**
 * Navigation action from the notifications list to the notification detail screen, carrying id,
 * date, title and description.
 */
public final class CommonNotificationsToDetailAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public CommonNotificationsToDetailAction(int id, String date, String title, String description) {
        // id is a primitive int, boxed into the map, so unlike the three strings it needs no null
        // check.
        this.arguments.put("id", id);
        // Checks run in parameter order: a null date is reported before a null title or
        // description.
        if (date == null) {
            throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("date", date);
        if (title == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("title", title);
        if (description == null) {
            throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("description", description);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Unboxes the Integer stored by the constructor, which cannot be null.
        __result.putInt("id", (Integer) this.arguments.get("id"));
        __result.putString("date", (String) this.arguments.get("date"));
        __result.putString("title", (String) this.arguments.get("title"));
        __result.putString("description", (String) this.arguments.get("description"));
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_common_notifications_root_to_navigation_comm_notif_detail;
    }
}
