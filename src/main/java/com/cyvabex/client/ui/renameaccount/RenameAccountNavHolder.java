/*
 * Holds one static, mutable RenameAccountNav that stays SUCCESS_ADDED until it is reassigned.
 */
package com.cyvabex.client.ui.renameaccount;

public final class RenameAccountNavHolder {
  public static RenameAccountNav currentNav = RenameAccountNav.SUCCESS_ADDED;
}
