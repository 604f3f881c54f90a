/*
 * Two named constants, SUCCESS_ADDED and PERSONAL_ACCOUNTS, with no fields or behavior.
 */
package com.cyvabex.client.ui.renameaccount;

public enum RenameAccountNav {
  SUCCESS_ADDED,
  PERSONAL_ACCOUNTS
}
