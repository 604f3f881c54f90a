/*
 * Pairs each status constant with a fixed integer code returned by getCode. UNPARSABLE_ERROR uses
 * -1, and the static Companion instance belongs to an empty nested class.
 */
package com.cyvabex.client.ui.addpersonalaccount;

enum StatusCode {
  UNPARSABLE_ERROR(-1),
  BACKEND_UNKNOWN_ERROR(100000),
  STATUS_MESSAGE(310163),
  CHECK_BY_RESPONSE_CODE(300402),
  INCORRECT_COUNTER_NUMBER(300404),
  PERSONAL_ACCOUNT_EXIST(300501),
  IS_NOT_IN_DEPARTMENTAL_HOSTING(310164);

  public static final StatusCode.Companion Companion = new StatusCode.Companion();
  private final int code;

  private StatusCode(int code) {
    this.code = code;
  }

  public final int getCode() {
    return this.code;
  }

  public static final class Companion {
  }
}
