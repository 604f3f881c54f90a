/*
 * Pairs each status constant with fixed English text returned by getMessage. The UNPARSABLE_ERROR
 * text is a single question mark, and the static Companion instance belongs to a nested class with
 * no members.
 */
package com.cyvabex.client.ui.addpersonalaccount;

enum StatusMessage {
  UNPARSABLE_ERROR("?"),
  PARAMETER_X_NOT_FOUND("Parameter X was not found"),
  MANY_ACCOUNTS_WITH_SAME_VALUE("Too many accounts with the same value"),
  UNKNOWN_ACCOUNT_NUMBER("Unknown account_no. in selected city"),
  MANY_ACCOUNTS_MATCH_QUERY("Too many accounts are matching the query"),
  CLOSED("Accounts is closed"),
  WRONG_PARAMETER_X("Wrong parameter X");

  public static final StatusMessage.Companion Companion = new StatusMessage.Companion();
  private final String message;

  private StatusMessage(String message) {
    this.message = message;
  }

  public final String getMessage() {
    return this.message;
  }

  public static final class Companion {
  }
}
