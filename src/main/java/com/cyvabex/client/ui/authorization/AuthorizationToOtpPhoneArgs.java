/*
 * Holds the arguments for the navigation action from the authorization screen to the phone OTP
 * screen in a map keyed by bundle key. getArguments copies them into a Bundle. The constructor
 * rejects a null mode or phone and presets otpWasSent to false, so all three keys exist from the
 * start. equals compares key presence and then values through the getters, while hashCode folds
 * the same values plus the action id.
 */
package com.cyvabex.client.ui.authorization;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cyvabex.client.R;
import com.cyvabex.client.common.base.fragment.OTPMode;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public final class AuthorizationToOtpPhoneArgs implements NavDirections {
  /**
   * Public and mutable, so entries can change after construction. That is why getArguments writes
   * only the keys that are present.
   */
  public final HashMap arguments = new HashMap();

  public AuthorizationToOtpPhoneArgs(@NonNull OTPMode otp_mode, @NonNull String phone) {
    if (otp_mode == null) {
      throw new IllegalArgumentException("Argument \"otp_mode\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("otp_mode", otp_mode);
    if (phone == null) {
      throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
    }
    // Presetting otpWasSent to false keeps the unboxing cast in getOtpWasSent from hitting a null
    // entry.
    this.arguments.put("phone", phone);    this.arguments.put("otpWasSent", false);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("unused")
    Bundle __result = new Bundle();
    if (arguments.containsKey("otp_mode")) {
      OTPMode otp_mode = (OTPMode) arguments.get("otp_mode");
      // The Parcelable or Serializable choice is made from the OTPMode class. A null value is
      // still written, as a null Parcelable. If OTPMode implemented neither interface, every call
      // would throw UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(OTPMode.class) || otp_mode == null) {
        __result.putParcelable("otp_mode", Parcelable.class.cast(otp_mode));
      } else if (Serializable.class.isAssignableFrom(OTPMode.class)) {
        __result.putSerializable("otp_mode", Serializable.class.cast(otp_mode));
      } else {
        throw new UnsupportedOperationException(OTPMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    // The key is guarded here, but the unboxing cast still throws NullPointerException if the
    // entry was replaced with null.
    if (arguments.containsKey("otpWasSent")) {
      boolean otpWasSent = (boolean) arguments.get("otpWasSent");
      __result.putBoolean("otpWasSent", otpWasSent);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_navigation_authorization_to_navigation_otp_phone_root;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public OTPMode getOtpMode() {
    return (OTPMode) arguments.get("otp_mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  public boolean getOtpWasSent() {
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
    AuthorizationToOtpPhoneArgs that = (AuthorizationToOtpPhoneArgs) object;
    // Key presence is checked apart from the value, because the getters return null both for a
    // missing key and for a null value.
    if (arguments.containsKey("otp_mode") != that.arguments.containsKey("otp_mode")) {
      return false;
    }
    if (getOtpMode() != null ? !getOtpMode().equals(that.getOtpMode()) : that.getOtpMode() != null) {
      return false;
    }
    if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
      return false;
    }
    if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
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
    // The hash starts at 1 and each step computes 31 * result + fieldHash. A null mode or phone
    // counts as 0, and otpWasSent counts as 1 or 0. For mode hash a and phone hash b with false,
    // the result is (((31 + a) * 31 + b) * 31) * 31 + actionId.
    result = 31 * result + (getOtpMode() != null ? getOtpMode().hashCode() : 0);
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    result = 31 * result + (getOtpWasSent() ? 1 : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavigationAuthorizationToNavigationOtpPhoneRoot(actionId=" + getActionId() + "){"
        + "otpMode=" + getOtpMode()
        + ", phone=" + getPhone()
        + ", otpWasSent=" + getOtpWasSent()
        + "}";
  }
}
