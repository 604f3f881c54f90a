/*
 * Categories of authentication, session and account-access failures, plus an UNKNOWN value.
 */
package com.cyvabex.client.common.base.error;

public enum BaseError {
    AUTHENTICATION,
    PROVIDE_SESSION_ID,
    NO_ACCESS_PERSONAL_ACCOUNT,
    NO_ACCESS_PERSONAL_ACCOUNT_DATA,
    BROKEN_OR_BLOCKED,
    ACCOUNT_SESSION,
    PASSWORD_CHANGED_NEED_RE_LOGIN,
    UNKNOWN
}
