/*
 * Describes the navigation action into the success screen after an account is added, carrying
 * name, account number, full address and a flag named availableToAddMore. The constructor checks
 * the three strings for null and stores all four values in the arguments map. getArguments writes
 * them into a fresh Bundle with putString and putBoolean under the same keys, and these are the
 * four keys that SuccessAddedPersonalAccountRootFragmentArgs.fromBundle requires. equals and
 * hashCode read the values through the getters, so they agree on instances built from the same
 * inputs.
 */
package com.cyvabex.client.ui.addpersonalaccount;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.cyvabex.client.R;

import java.util.HashMap;

public final class ActionToSuccessAddedPersonalAccount implements NavDirections {
  /**
   * Holds String values for the three text keys and a boxed Boolean for availableToAddMore. The
   * getters cast or unbox them.
   */
  public final HashMap arguments = new HashMap();

  /**
   * The strings are checked in the order name, accountNumber, fullAddress, and the first null
   * throws IllegalArgumentException. The boolean is a primitive and cannot be null, so it is
   * stored without a check.
   */
  public ActionToSuccessAddedPersonalAccount(String name, String accountNumber, String fullAddress, boolean availableToAddMore) {
    if (name == null) {
      throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("name", name);
      if (accountNumber == null) {
        throw new IllegalArgumentException("Argument \"accountNumber\" is marked as non-null but was passed a null value.");
      } else {
        this.arguments.put("accountNumber", accountNumber);
        if (fullAddress == null) {
          throw new IllegalArgumentException("Argument \"fullAddress\" is marked as non-null but was passed a null value.");
        } else {
          this.arguments.put("fullAddress", fullAddress);
          this.arguments.put("availableToAddMore", availableToAddMore);
        }
      }
    }
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    if (this.arguments.containsKey("name")) {
      String name = (String)this.arguments.get("name");
      bundle.putString("name", name);
    }

    if (this.arguments.containsKey("accountNumber")) {
      String accountNumber = (String)this.arguments.get("accountNumber");
      bundle.putString("accountNumber", accountNumber);
    }

    if (this.arguments.containsKey("fullAddress")) {
      String fullAddress = (String)this.arguments.get("fullAddress");
      bundle.putString("fullAddress", fullAddress);
    }

    if (this.arguments.containsKey("availableToAddMore")) {
      // Stored with putBoolean, which matches the Bundle.getBoolean read in
      // SuccessAddedPersonalAccountRootFragmentArgs.fromBundle.
      boolean availableToAddMore = (Boolean)this.arguments.get("availableToAddMore");
      bundle.putBoolean("availableToAddMore", availableToAddMore);
    }

    return bundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_navigation_add_personal_account_to_navigation_success_added_personal_account_root;
  }

  public final String getAccountNumber() {
    return (String)this.arguments.get("accountNumber");
  }

  public final boolean getAvailableToAddMore() {
    // The constructor stores this key for every instance it builds, so the unboxing has a value.
    // An absent key would throw NullPointerException here.
    return (Boolean)this.arguments.get("availableToAddMore");
  }

  public final String getFullAddress() {
    return (String)this.arguments.get("fullAddress");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      ActionToSuccessAddedPersonalAccount other = (ActionToSuccessAddedPersonalAccount)object;
      // Each labeled block is left by break as soon as its field differs, which lands on the
      // result = false that follows the block. A key-presence mismatch returns false directly, and
      // true is reached only when all four values match.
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

              // The flag is compared with == on unboxed primitives, so it needs no null handling
              // while both maps hold the key.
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

  public final String getName() {
    return (String)this.arguments.get("name");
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

    // Each component is folded in as the running hash times 31 plus the next value, and int
    // overflow wraps. With all three string hashes at 0 and the flag false, the result is 31^5 =
    // 28629151 plus the action id. A true flag adds 31, and the trailing action id shifts every
    // hash by the same amount.
    return ((((nameHash + 31) * 31 + accountNumberHash) * 31 + fullAddressHash) * 31 + availableHash) * 31 + R.id.action_navigation_add_personal_account_to_navigation_success_added_personal_account_root;
  }

  @Override
  public final String toString() {
    String name = this.getName();
    String accountNumber = this.getAccountNumber();
    String fullAddress = this.getFullAddress();
    boolean availableToAddMore = this.getAvailableToAddMore();
    StringBuilder builder = new StringBuilder();
    // The label repeats the action id and then lists all four values in constructor order.
    builder.append("ActionNavigationAddPersonalAccountToNavigationSuccessAddedPersonalAccountRoot(actionId=");
    builder.append(R.id.action_navigation_add_personal_account_to_navigation_success_added_personal_account_root);
    builder.append("){name=");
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
