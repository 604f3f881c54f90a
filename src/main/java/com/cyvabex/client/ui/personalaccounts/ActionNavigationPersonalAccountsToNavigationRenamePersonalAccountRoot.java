/*
 * Describes a navigation action that carries an account name and an account number as plain
 * strings. The constructor stores both in a map with no null checks. getArguments copies every
 * present entry into a Bundle under the same keys. getActionId supplies the action id. equals,
 * hashCode and toString read the values back through the getters.
 */
package com.cyvabex.client.ui.personalaccounts;

import android.os.Bundle;

import com.cyvabex.client.util.HashSteps;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionNavigationPersonalAccountsToNavigationRenamePersonalAccountRoot implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * No null check is made, and both keys are stored even when their values are null, so the
     * receiving Bundle always has both entries.
     */
    public ActionNavigationPersonalAccountsToNavigationRenamePersonalAccountRoot(String name, String accountNumber) {
        arguments.put("name", name);
        arguments.put("accountNumber", accountNumber);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The bundle keys are "name" and "accountNumber" exactly as written, and the receiving
        // side must read the same strings.
        if (arguments.containsKey("name")) {
            String name = (String) arguments.get("name");
            __result.putString("name", name);
        }
        if (arguments.containsKey("accountNumber")) {
            String accountNumber = (String) arguments.get("accountNumber");
            __result.putString("accountNumber", accountNumber);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_personal_accounts_to_navigation_rename_personal_account_root;
    }

    public String getName() {
        return (String) arguments.get("name");
    }

    public String getAccountNumber() {
        return (String) arguments.get("accountNumber");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionNavigationPersonalAccountsToNavigationRenamePersonalAccountRoot that = (ActionNavigationPersonalAccountsToNavigationRenamePersonalAccountRoot) object;
        // For each key, presence is compared first, then the string is compared null-safely, so
        // two null values count as equal.
        if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
            return false;
        }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        if (arguments.containsKey("accountNumber") != that.arguments.containsKey("accountNumber")) {
            return false;
        }
        if (getAccountNumber() != null ? !getAccountNumber().equals(that.getAccountNumber()) : that.getAccountNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null name contributes 0, giving 31 before the account number and the action id are
        // folded in.
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        // folds the account number hash and the action id into the result
        return HashSteps.step(result * 31, getAccountNumber() != null ? getAccountNumber().hashCode() : 0, 31,
                R.id.action_navigation_personal_accounts_to_navigation_rename_personal_account_root);
    }

    @Override
    public String toString() {
        // As in the other action class, the number in this prefix is a literal in the string and
        // does not come from getActionId.
        return "ActionNavigationPersonalAccountsToNavigationRenamePersonalAccountRoot(actionId=2131361934){"
                + "name=" + getName()
                + ", accountNumber=" + getAccountNumber()
                + "}";
    }
}
