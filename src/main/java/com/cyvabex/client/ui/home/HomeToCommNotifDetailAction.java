/*
 * Describes the navigation from the home screen to the notification detail screen and names that
 * navigation action by its resource id. It carries id, date, title and description. The
 * constructor fills a string-keyed map, and getArguments copies it into a Bundle under the same
 * keys that CommNotifDetailFragmentArgs.fromBundle reads. The getters, equals and hashCode read
 * from that same map.
 */
package com.cyvabex.client.ui.home;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class HomeToCommNotifDetailAction implements NavDirections
{
    public final HashMap arguments;

    /**
     * title and description must be non-null and are checked in that order, so passing both as
     * null reports title. date is stored without a null check.
     */
    public HomeToCommNotifDetailAction(int id, String date, String title, String description)
    {
        this.arguments = new HashMap();
        // id is boxed so it can share the map with the strings.
        this.arguments.put("id", Integer.valueOf(id));
        this.arguments.put("date", date);
        if (title != null)
        {
            this.arguments.put("title", title);
            if (description != null) {
                this.arguments.put("description", description);
            } else {
                throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public Bundle getArguments()
    {
        // Each key is copied only if present. The constructor stores all four, so the bundle
        // normally holds all four, with date possibly null.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("id")) {
            __result.putInt("id", ((Integer) this.arguments.get("id")).intValue());
        }

        if (this.arguments.containsKey("date")) {
            __result.putString("date", (String) this.arguments.get("date"));
        }

        if (this.arguments.containsKey("title")) {
            __result.putString("title", (String) this.arguments.get("title"));
        }

        if (this.arguments.containsKey("description")) {
            __result.putString("description", (String) this.arguments.get("description"));
        }

        return __result;
    }

    @Override
    public int getActionId()
    {
        return R.id.action_navigation_home_root_to_navigation_comm_notif_detail;
    }

    public int getId() {
        return ((Integer) this.arguments.get("id")).intValue();
    }

    public String getDate() {
        return (String) this.arguments.get("date");
    }

    public String getTitle() {
        return (String) this.arguments.get("title");
    }

    public String getDescription() {
        return (String) this.arguments.get("description");
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj != null && HomeToCommNotifDetailAction.class == obj.getClass()) {
            HomeToCommNotifDetailAction thisObj = (HomeToCommNotifDetailAction) obj;
            // Each field is compared by presence and then by value, in the order the constructor
            // stores them; the first difference returns false.
            if ((this.arguments.containsKey("id") != thisObj.arguments.containsKey("id")) || (getId() != thisObj.getId())) {
                return false;
            } else {
                if (this.arguments.containsKey("date") != thisObj.arguments.containsKey("date")) {
                    return false;
                } else if ((getDate() != null) ? !getDate().equals(thisObj.getDate()) : thisObj.getDate() != null) {
                    return false;
                } else {
                    if (this.arguments.containsKey("title") != thisObj.arguments.containsKey("title")) {
                        return false;
                    } else if ((getTitle() != null) ? !getTitle().equals(thisObj.getTitle()) : thisObj.getTitle() != null) {
                        return false;
                    } else {
                        if (this.arguments.containsKey("description") != thisObj.arguments.containsKey("description")) {
                            return false;
                        } else if ((getDescription() != null) ? !getDescription().equals(thisObj.getDescription()) : thisObj.getDescription() != null) {
                            return false;
                        }
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Example of the value folded before the description hash: id 5 with null date and title gives
     * (5+31)*31 = 1116, then *31 = 34596, then *31 = 1072476, which is the first argument passed
     * to HashSteps.step.
     */
    @Override
    public int hashCode() {
        // Folds id, date, title and description in the same order that equals compares them, so
        // equal actions give equal hashes. The action id is also passed to HashSteps.b.
        return HashSteps.step(((((((getId() + 31) * 31) + (getDate() != null ? getDate().hashCode() : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0)) * 31), getDescription() != null ? getDescription().hashCode() : 0, 31, R.id.action_navigation_home_root_to_navigation_comm_notif_detail);
    }

    @Override
    public String toString() {
        return "ActionNavigationHomeRootToNavigationCommNotifDetail(actionId=2131361879){id=" + getId() + ", date=" + getDate() + ", title=" + getTitle() + ", description=" + getDescription() + "}";
    }
}
