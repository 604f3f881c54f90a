/*
 * Results of checking a phone number: success, or the check that failed.
 */
package com.cyvabex.client.common.utils;

public enum PhoneNumberState {
    SUCCESS,
    INCORRECT_LENGTH,
    INCORRECT_OPERATOR,
    INCORRECT_PHONE_NUMBER
}
