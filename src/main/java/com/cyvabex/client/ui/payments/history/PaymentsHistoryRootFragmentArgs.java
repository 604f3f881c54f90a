/*
 * Carries the one required argument a navigation destination receives, an account data model, held
 * in a map keyed by "account_data". fromBundle is the entry point. It checks that the bundle has
 * the key, confirms the model class can travel in a Bundle, rejects a null value and stores the
 * model. getAccountData reads the model back. equals, hashCode and toString all go through that
 * getter, so two instances compare by the stored model alone.
 */
package com.cyvabex.client.ui.payments.history;

import android.os.Bundle;
import android.os.Parcelable;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import com.cyvabex.client.api.personalaccount.data.AccountInfoDataObjectApiModel;

import java.io.Serializable;
import java.util.HashMap;

public final class PaymentsHistoryRootFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name. It is public and mutable, and every accessor reads it at
     * call time. An instance made with the implicit constructor starts empty, and getAccountData
     * then returns null.
     */
    public final HashMap arguments = new HashMap();

    public static PaymentsHistoryRootFragmentArgs fromBundle(Bundle bundle) {
        PaymentsHistoryRootFragmentArgs paymentsHistoryRootFragmentArgs = new PaymentsHistoryRootFragmentArgs();
        // false when the bundle lacks the required argument
        if (ArgsBundles.hasKey(PaymentsHistoryRootFragmentArgs.class, bundle, "account_data")) {
            // This checks the model class, not the value, so the outcome is the same on every
            // call: either every bundle gets past here or every call throws the
            // UnsupportedOperationException below.
            if (Parcelable.class.isAssignableFrom(AccountInfoDataObjectApiModel.class) || Serializable.class.isAssignableFrom(AccountInfoDataObjectApiModel.class)) {
                // bundle.get returns Object, so this cast throws ClassCastException if the key
                // holds a value of another type.
                AccountInfoDataObjectApiModel accountInfoDataObjectApiModel = (AccountInfoDataObjectApiModel) bundle.get("account_data");
                if (accountInfoDataObjectApiModel == null) {
                    throw new IllegalArgumentException("Argument \"account_data\" is marked as non-null but was passed a null value.");
                } else {
                    paymentsHistoryRootFragmentArgs.arguments.put("account_data", accountInfoDataObjectApiModel);
                    return paymentsHistoryRootFragmentArgs;
                }
            } else {
                throw new UnsupportedOperationException(AccountInfoDataObjectApiModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"account_data\" is missing and does not have an android:defaultValue");
        }
    }

    public AccountInfoDataObjectApiModel getAccountData() {
        return (AccountInfoDataObjectApiModel) arguments.get("account_data");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PaymentsHistoryRootFragmentArgs that = (PaymentsHistoryRootFragmentArgs) object;
        // Key presence is compared before the values, so an instance with the key mapped to null
        // differs from one without the key, even though both getters return null.
        if (arguments.containsKey("account_data") != that.arguments.containsKey("account_data")) {
            return false;
        }
        return getAccountData() != null ? getAccountData().equals(that.getAccountData()) : that.getAccountData() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null model contributes 0, giving 31*1+0 = 31.
        result = 31 * result + (getAccountData() != null ? getAccountData().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentsHistoryRootFragmentArgs{"
                + "accountData=" + getAccountData()
                + "}";
    }
}
