/*
 * Holds the arguments for the navigation action from the authorization screen to the email OTP
 * screen, keeps them in a map keyed by their bundle keys, and copies them into a Bundle when
 * getArguments is called. The constructor rejects a null mode or email and presets otpWasSent to
 * false. No method sets signature, so getArguments writes that key with a null value. equals,
 * hashCode and toString read the same map through the getters, and hashCode also mixes in the
 * action id.
 */
package com.cyvabex.client.ui.authorization;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public final class AuthorizationToOtpEmailArgs implements NavDirections {
  /**
   * Public and raw, so callers can add or remove entries after construction. The containsKey
   * checks in getArguments and equals cover that case.
   */
  public final HashMap arguments = new HashMap();

  public AuthorizationToOtpEmailArgs(@NonNull OTPMode otp_mode, @NonNull String email) {
    if (otp_mode == null) {
      throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("otp_mode", otp_mode);
    if (email == null) {
      throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
    }
    // Seeding otpWasSent lets getOtpWasSent unbox a real value. Without it, the cast of a missing
    // entry would unbox null and throw NullPointerException.
    this.arguments.put("email", email);    this.arguments.put("otpWasSent", false);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("unused")
    Bundle __result = new Bundle();
    if (arguments.containsKey("otp_mode")) {
      OTPMode otp_mode = (OTPMode) arguments.get("otp_mode");
      // The branch depends on what OTPMode implements, not on the value. A null value goes to
      // putParcelable as a null entry. A Java enum always takes the Serializable branch, because
      // every enum is Serializable.
      if (Parcelable.class.isAssignableFrom(OTPMode.class) || otp_mode == null) {
        __result.putParcelable("otp_mode", Parcelable.class.cast(otp_mode));
      } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
        __result.putSerializable("otp_mode", Serializable.class.cast(otp_mode));
      } else {
        throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("email")) {
      String email = (String) arguments.get("email");
      __result.putString("email", email);
    }
    // Nothing in this class puts signature, so for these instances the else branch runs. The
    // receiving bundle then contains the key with a null value.
    if (arguments.containsKey("signature")) {
      String signature = (String) arguments.get("signature");
      __result.putString("signature", signature);
    }
    else {
      __result.putString("signature", null);
    }
    if (arguments.containsKey("otpWasSent")) {
      boolean otpWasSent = (boolean) arguments.get("otpWasSent");
      __result.putBoolean("otpWasSent", otpWasSent);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_authorization_to_navigation_otp_email_root;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OTPMode getOtpMode() {
    return (OTPMode) arguments.get("otp_mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getEmail() {
    return (String) arguments.get("email");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSignature() {
    return (String) arguments.get("signature");
  }

  @SuppressWarnings("unchecked")
  public boolean getOtpWasSent() {
    // This getter has no containsKey guard, so it depends on the entry that the constructor seeds.
    return (boolean) arguments.get("otpWasSent");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AuthorizationToOtpEmailArgs that = (AuthorizationToOtpEmailArgs) object;
    // Key presence is compared before the values. A missing key and a key mapped to null therefore
    // count as different, although the getters return null for both.
    if (arguments.containsKey("otp_mode") != that.arguments.containsKey("otp_mode")) {
      return false;
    }
    if (getOtpMode() != null ? !getOtpMode().equals(that.getOtpMode()) : that.getOtpMode() != null) {
      return false;
    }
    if (arguments.containsKey("email") != that.arguments.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    if (arguments.containsKey("signature") != that.arguments.containsKey("signature")) {
      return false;
    }
    if (getSignature() != null ? !getSignature().equals(that.getSignature()) : that.getSignature() != null) {
      return false;
    }
    if (arguments.containsKey("otpWasSent") != that.arguments.containsKey("otpWasSent")) {
      return false;
    }
    if (getOtpWasSent() != that.getOtpWasSent()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each field is folded in as result = 31 * result + hash, starting from 1, with null as 0 and
    // the boolean as 1 or 0. For example, with mode hash a, email hash b, no signature and false,
    // the result is (((((31 + a) * 31 + b) * 31) * 31) * 31) + actionId.
    result = 31 * result + (getOtpMode() != null ? getOtpMode().hashCode() : 0);
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    result = 31 * result + (getSignature() != null ? getSignature().hashCode() : 0);
    result = 31 * result + (getOtpWasSent() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavigationAuthorizationToNavigationOtpEmailRoot(actionId=" + getActionId() + "){"
        + "otpMode=" + getOtpMode()
        + ", email=" + getEmail()
        + ", signature=" + getSignature()
        + ", otpWasSent=" + getOtpWasSent()
        + "}";
  }
}
