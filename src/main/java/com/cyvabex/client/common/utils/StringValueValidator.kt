/*
 * Validates text typed into form fields. ValidatorFactory turns an integer ordinal of Type into
 * one StringValueValidator subclass, and that subclass's validate returns either
 * ValidationResult.Valid or an Error holding a string resource id (or null) for the message. The
 * validators keep no state beyond their type field, so a new instance can be created for each use.
 * Several depend on helpers defined elsewhere: stripNonNumeric, AppHelpers.isPhone and isEmail,
 * and the phone_number_codes array read through App.instance.
 */
package com.cyvabex.client.common.utils

import com.cyvabex.client.util.AppHelpers
import com.cyvabex.client.App
import com.cyvabex.client.R
import com.cyvabex.client.util.stripNonNumeric
import java.util.regex.Pattern

sealed class StringValueValidator {

    /**
     * Declaration order matters because ValidatorFactory matches on ordinal, so reordering entries
     * changes which validator a stored integer selects.
     */
    enum class Type {
        UNDEFINED,
        PHONE,
        TEXT,
        PASSWORD,
        EMAIL,
        LOGIN,
        ACCOUNT_NUMBER,
        LAST_PAYMENT,
        COUNTER_NUMBER,
        NOT_EMPTY,
        PHONE_WITH_LANDLINE
    }

    object ValidatorFactory {
        /**
         * Any integer not listed, including UNDEFINED's ordinal 0 or a negative value, yields
         * UndefinedValidator, which accepts everything.
         */
        fun create(typeOrdinal: Int): StringValueValidator {
            return when (typeOrdinal) {
                Type.PHONE.ordinal -> PhoneValidator()
                Type.TEXT.ordinal -> TextValidator()
                Type.PASSWORD.ordinal -> PasswordValidator()
                Type.EMAIL.ordinal -> EmailValidator()
                Type.LOGIN.ordinal -> LoginValidator()
                Type.ACCOUNT_NUMBER.ordinal -> AccountNumberValidator()
                Type.LAST_PAYMENT.ordinal -> LastPaymentValidator()
                Type.COUNTER_NUMBER.ordinal -> CounterNumberValidator()
                Type.NOT_EMPTY.ordinal -> NotEmptyValidator()
                Type.PHONE_WITH_LANDLINE.ordinal -> PhoneWithLandLineValidator()
                else -> UndefinedValidator()
            }
        }
    }

    /**
     * Each subclass receives the raw field text, and any stripping of non-digits happens inside
     * the subclass itself.
     */
    abstract fun validate(value: String): ValidationResult

    sealed class ValidationResult {
        /**
         * errorText is a string resource id; NotEmptyValidator passes null to signal failure
         * without a message.
         */
        data class Error(val errorText: Int?) : ValidationResult()
        object Valid : ValidationResult()
    }

    data class UndefinedValidator(val type: Type = Type.UNDEFINED) : StringValueValidator() {
        override fun validate(value: String): ValidationResult = ValidationResult.Valid

        /**
         * Overriding toString replaces the data-class default with a short name plus the type.
         */
        override fun toString(): String = "Undefined(type=$type)"
    }

    data class PhoneValidator(val type: Type = Type.PHONE) : StringValueValidator() {
        override fun validate(value: String): ValidationResult {
            // The null check below treats a null result as success rather than as an error.
            val strippedPhoneNumber = value.stripNonNumeric()

            val state = when {
                strippedPhoneNumber == null -> PhoneNumberState.SUCCESS
                // Too-short input gets its own message before the format check runs; for example,
                // "12-34" strips to 5 digits and yields incorrect_phone_number.
                strippedPhoneNumber.length < 9 -> PhoneNumberState.INCORRECT_LENGTH
                // Needs exactly nine digits after an optional 380, 80 or 0 prefix, and the
                // lookahead rejects nine zeros; 380501234567 passes, while 1234567890 fails
                // because it has ten digits and none of the prefixes.
                !Pattern.matches("^(380|80|0)?(?!0{9})\\d{9}$", strippedPhoneNumber) -> PhoneNumberState.INCORRECT_PHONE_NUMBER

                else -> PhoneNumberState.SUCCESS
            }

            return when (state) {
                PhoneNumberState.INCORRECT_LENGTH -> ValidationResult.Error(R.string.incorrect_phone_number)
                PhoneNumberState.INCORRECT_PHONE_NUMBER -> ValidationResult.Error(R.string.the_number_is_incorrect)
                else -> ValidationResult.Valid
            }
        }

        override fun toString(): String = "Phone(type=$type)"
    }

    data class TextValidator(val type: Type = Type.TEXT) : StringValueValidator() {
        /**
         * Accepts the empty string, or runs of the listed characters (space included) joined by
         * single apostrophes; "O'Neil" passes, but an apostrophe at either end or two in a row
         * fails, and so does any character outside the listed ranges.
         */
        override fun validate(value: String): ValidationResult = if (Pattern.matches(
                "^$|([a-zA-Z-\u0430-\u044f\u0410-\u042f\u0456\u0406\u0491\u0490\u0457\u0407\u0454\u0404 ]+(?:'[a-zA-Z-\u0430-\u044f\u0410-\u042f\u0456\u0406\u0491\u0490\u0457\u0407\u0454\u0404 ]+)*|[\u0430-\u044f\u0410-\u042f\u0456\u0406\u0491\u0490\u0457\u0407\u0454\u0404 ]+(?:'[\u0430-\u044f\u0410-\u042f\u0456\u0406\u0491\u0490\u0457\u0407\u0454\u0404 ]+)*)$",
                value
            )
        ) ValidationResult.Valid else ValidationResult.Error(R.string.incorrect_text)

        override fun toString(): String = "Text(type=$type)"
    }

    data class PasswordValidator(val type: Type = Type.PASSWORD) : StringValueValidator() {
        /**
         * The lookaheads require a digit, an uppercase Latin letter, a symbol from the listed set,
         * ASCII only and no whitespace, and the total length must be 8 to 30; "Passw0rd#" passes,
         * while "password1#" fails for lack of an uppercase letter.
         */
        override fun validate(value: String): ValidationResult = if (Pattern.matches(
                "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#\$%^&*()_+=~,.?/\"\u2116;:*\\-|'])(?=\\A\\p{ASCII}*\\z)(?=\\S+\$).{8,30}\$",
                value
            )
        ) ValidationResult.Valid else ValidationResult.Error(R.string.password_error)

        override fun toString(): String = "Password(type=$type)"
    }

    data class EmailValidator(val type: Type = Type.EMAIL) : StringValueValidator() {
        override fun validate(value: String): ValidationResult = if (AppHelpers.isEmail(value)) ValidationResult.Valid else ValidationResult.Error(R.string.incorrect_email_does_not_meet_requirements)

        override fun toString(): String = "Email(type=$type)"
    }

    data class LoginValidator(val type: Type = Type.LOGIN) : StringValueValidator() {
        override fun validate(value: String): ValidationResult {
            // Order matters: blank input is caught first, then the AppHelpers.isPhone branch, then AppHelpers.isEmail; a
            // value containing "@" that AppHelpers.isEmail rejects gets the email message rather than the
            // generic login one.
            return when {
                value.isBlank() -> ValidationResult.Error(R.string.login_not_entered_yet)
                AppHelpers.isPhone(value) -> {
                    // The length and regex checks match PhoneValidator's but run on the raw value,
                    // not a stripped one, so any non-digit left in it fails the regex.
                    if (value.length < 9) {
                        ValidationResult.Error(R.string.incorrect_phone_number)
                    } else {
                        if (!Pattern.matches("^(380|80|0)?(?!0{9})\\d{9}$", value)) {
                            ValidationResult.Error(R.string.the_number_is_incorrect)
                        } else {
                            ValidationResult.Valid
                        }
                    }
                }

                AppHelpers.isEmail(value) -> ValidationResult.Valid
                value.contains("@") -> ValidationResult.Error(R.string.incorrect_email_does_not_meet_requirements)
                else -> ValidationResult.Error(R.string.incorrect_login)
            }
        }

        override fun toString(): String = "Login(type=$type)"
    }

    data class PhoneWithLandLineValidator(val type: Type = Type.PHONE_WITH_LANDLINE) : StringValueValidator() {
        override fun validate(value: String): ValidationResult {
            val strippedPhoneNumber = value.stripNonNumeric()

            // The array is read from resources on every call, and its entries are compared with
            // the first five digits.
            val available = App.instance.resources.getStringArray(R.array.phone_number_codes)
            // the operator is identified by the first five digits
            val state = when {
                // After stripping, the value must have exactly 12 digits, and a null result also
                // counts as the wrong length.
                strippedPhoneNumber == null || strippedPhoneNumber.length != 12 -> PhoneNumberState.INCORRECT_LENGTH
                // The five-digit prefix passes if the array holds it or it equals 38044. A
                // 12-digit number whose prefix matches neither gives INCORRECT_OPERATOR.
                !available.contains(strippedPhoneNumber.take(5)) && !strippedPhoneNumber.take(5).contains(
                    "38044"
                ) -> PhoneNumberState.INCORRECT_OPERATOR
                else -> PhoneNumberState.SUCCESS
            }

            return when (state) {
                PhoneNumberState.SUCCESS -> ValidationResult.Valid
                PhoneNumberState.INCORRECT_LENGTH -> ValidationResult.Error(R.string.enter_phone_number)
                PhoneNumberState.INCORRECT_OPERATOR -> ValidationResult.Error(R.string.incorrect_operator_phone_number)
                PhoneNumberState.INCORRECT_PHONE_NUMBER -> ValidationResult.Error(R.string.incorrect_format_phone_number)
            }
        }

        override fun toString(): String = "PhoneWithLandLine(type=$type)"
    }

    data class LastPaymentValidator(val type: Type = Type.LAST_PAYMENT) :
        StringValueValidator() {
        override fun validate(value: String): ValidationResult =
            if ((value.toDoubleOrNull() ?: 0.0) > 0) ValidationResult.Valid else ValidationResult.Error(R.string.error_last_payment)

        override fun toString(): String = "LastPayment(type=$type)"
    }

    data class AccountNumberValidator(val type: Type = Type.ACCOUNT_NUMBER) :
        StringValueValidator() {
        /**
         * Only the length is checked, so any 10 characters pass, digits or not.
         */
        override fun validate(value: String): ValidationResult =
            if (value.length == 10) ValidationResult.Valid else ValidationResult.Error(R.string.error_length_personal_account_number)

        override fun toString(): String = "AccountNumber(type=$type)"
    }

    data class CounterNumberValidator(val type: Type = Type.COUNTER_NUMBER) :
        StringValueValidator() {
        /**
         * Passes 1 to 10 digits only. The + in the pattern rejects the empty string, and
         * "12345678901" fails on length.
         */
        override fun validate(value: String): ValidationResult =
            if (value.length > 10 || !Pattern.matches("[0-9]+", value)) ValidationResult.Error(R.string.error_counter_number) else ValidationResult.Valid

        override fun toString(): String = "CounterNumber(type=$type)"
    }

    data class NotEmptyValidator(val type: Type = Type.NOT_EMPTY) : StringValueValidator() {
        /**
         * Whitespace-only input counts as non-empty here, unlike LoginValidator's isBlank check.
         */
        override fun validate(value: String): ValidationResult =
            if (value.isEmpty()) ValidationResult.Error(null) else ValidationResult.Valid

        override fun toString(): String = "NotEmpty(type=$type)"
    }
}
