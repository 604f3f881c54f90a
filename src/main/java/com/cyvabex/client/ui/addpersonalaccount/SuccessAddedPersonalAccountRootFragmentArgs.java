/*
 * Rebuilds the four navigation arguments of the success screen from an incoming Bundle and exposes
 * them through typed getters. fromBundle creates an instance and fills it, reading name,
 * accountNumber, fullAddress and availableToAddMore in that order. It stops with
 * IllegalArgumentException at the first missing key or null string and copies each value it
 * accepts into the arguments map. equals, hashCode and toString then work on that map through the
 * getters.
 */
package com.cyvabex.client.ui.addpersonalaccount;

import android.os.Bundle;

import com.cyvabex.client.util.ArgsBundles;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class SuccessAddedPersonalAccountRootFragmentArgs implements NavArgs {
  /**
   * fromBundle fills this with String values for the text keys and a Boolean for
   * availableToAddMore. An instance made with the default constructor starts with an empty map.
   */
  public final HashMap arguments = new HashMap();

  public static SuccessAddedPersonalAccountRootFragmentArgs fromBundle(Bundle bundle) {
    SuccessAddedPersonalAccountRootFragmentArgs args = new SuccessAddedPersonalAccountRootFragmentArgs();
    // The name key is checked through ArgsBundles.hasKey with this class as the first argument,
    // while the other three keys use Bundle.containsKey directly.
    if (ArgsBundles.hasKey(SuccessAddedPersonalAccountRootFragmentArgs.class, bundle, "name")) {
      String name = bundle.getString("name");
      // A key that is present but holds null gets a different message than a missing key, so the
      // exception text tells the two cases apart.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }

      args.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("accountNumber")) {
      String accountNumber = bundle.getString("accountNumber");
      if (accountNumber == null) {
        throw new IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.");
      }

      args.arguments.put("accountNumber", accountNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"accountNumber\" is missing and does not have an android:defaultValue");
    }

    if (bundle.containsKey("fullAddress")) {
      String fullAddress = bundle.getString("fullAddress");
      if (fullAddress == null) {
        throw new IllegalArgumentException("Argument \"fullAddress\" is marked as non-null but was passed a null value.");
      }

      args.arguments.put("fullAddress", fullAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"fullAddress\" is missing and does not have an android:defaultValue");
    }

    // Only presence is checked here, and Bundle.getBoolean yields false when the stored value is
    // not a boolean. The instance is returned only after this last key, so this method never hands
    // back partly filled arguments.
    if (bundle.containsKey("availableToAddMore")) {
      boolean availableToAddMore = bundle.getBoolean("availableToAddMore");
      args.arguments.put("availableToAddMore", availableToAddMore);
      return args;
    } else {
      throw new IllegalArgumentException("Required argument \"availableToAddMore\" is missing and does not have an android:defaultValue");
    }
  }

  public final String getAccountNumber() {
    return (String)this.arguments.get("accountNumber");
  }

  public final boolean getAvailableToAddMore() {
    // Unboxing throws NullPointerException when the key is absent, as on an instance that
    // fromBundle did not fill.
    return (Boolean)this.arguments.get("availableToAddMore");
  }

  public final String getFullAddress() {
    return (String)this.arguments.get("fullAddress");
  }

  public final String getName() {
    return (String)this.arguments.get("name");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      SuccessAddedPersonalAccountRootFragmentArgs other = (SuccessAddedPersonalAccountRootFragmentArgs)object;
      // Uses the same labeled-block pattern as ActionToSuccessAddedPersonalAccount.equals. A
      // differing value breaks out to result = false, a key-presence mismatch returns false
      // directly, and true needs all four values equal.
      if (this.arguments.containsKey("name") != other.arguments.containsKey("name")) {
        return false;
      } else {
        boolean result;
        nameCheck: {
          if (this.getName() != null) {
            if (!this.getName().equals(other.getName())) {
              break nameCheck;
            }
          } else if (other.getName() != null) {
            break nameCheck;
          }

          if (this.arguments.containsKey("accountNumber") != other.arguments.containsKey("accountNumber")) {
            return false;
          }

          accountNumberCheck: {
            if (this.getAccountNumber() != null) {
              if (!this.getAccountNumber().equals(other.getAccountNumber())) {
                break accountNumberCheck;
              }
            } else if (other.getAccountNumber() != null) {
              break accountNumberCheck;
            }

            if (this.arguments.containsKey("fullAddress") != other.arguments.containsKey("fullAddress")) {
              return false;
            }

            fullAddressCheck: {
              if (this.getFullAddress() != null) {
                if (!this.getFullAddress().equals(other.getFullAddress())) {
                  break fullAddressCheck;
                }
              } else if (other.getFullAddress() != null) {
                break fullAddressCheck;
              }

              if (this.arguments.containsKey("availableToAddMore") != other.arguments.containsKey("availableToAddMore")) {
                return false;
              }

              if (this.getAvailableToAddMore() == other.getAvailableToAddMore()) {
                result = true;
                return result;
              }
            }

            result = false;
            return result;
          }

          result = false;
          return result;
        }

        result = false;
        return result;
      }
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    int fullAddressHash = 0;
    int nameHash;
    if (this.getName() != null) {
      nameHash = this.getName().hashCode();
    } else {
      nameHash = 0;
    }

    int accountNumberHash;
    if (this.getAccountNumber() != null) {
      accountNumberHash = this.getAccountNumber().hashCode();
    } else {
      accountNumberHash = 0;
    }

    if (this.getFullAddress() != null) {
      fullAddressHash = this.getFullAddress().hashCode();
    }

    int availableHash;
    if (this.getAvailableToAddMore()) {
      availableHash = 1;
    } else {
      availableHash = 0;
    }

    // Unlike the action's hashCode, this has no action id term. With all string hashes at 0 and
    // the flag false, the result is 31^4 = 923521, and a true flag makes it 923522. Larger values
    // wrap in int arithmetic.
    return (((nameHash + 31) * 31 + accountNumberHash) * 31 + fullAddressHash) * 31 + availableHash;
  }

  @Override
  public final String toString() {
    String name = this.getName();
    String accountNumber = this.getAccountNumber();
    String fullAddress = this.getFullAddress();
    boolean availableToAddMore = this.getAvailableToAddMore();
    StringBuilder builder = new StringBuilder();
    // Prints the values in the order fromBundle reads them and includes no action id.
    builder.append("SuccessAddedPersonalAccountRootFragmentArgs{name=");
    builder.append(name);
    builder.append(", accountNumber=");
    builder.append(accountNumber);
    builder.append(", fullAddress=");
    builder.append(fullAddress);
    builder.append(", availableToAddMore=");
    builder.append(availableToAddMore);
    builder.append("}");
    return builder.toString();
  }
}
