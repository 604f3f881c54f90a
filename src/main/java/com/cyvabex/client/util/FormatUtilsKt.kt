/*
 * Text helpers for prices, device identity, locale tags and phone numbers. Phone input flows
 * through normalizePhone into addCountryCode and then formatPhoneMask.
 */
package com.cyvabex.client.util

import android.annotation.SuppressLint
import android.provider.Settings
import com.cyvabex.client.App
import java.util.Locale

/**
 * Locales that write a decimal comma still yield a dot, so 3.14159 becomes "3.14".
 */
fun Double.formatDouble() = String.format("%.2f", this).replace(",", ".")

fun Float.formatFloat() = String.format("%.2f", this).replace(",", ".")

@SuppressLint("HardwareIds")
fun getAndroidId(): String = Settings.Secure.getString(App.instance.contentResolver, Settings.Secure.ANDROID_ID)

/**
 * Belarusian maps to the Ukrainian tag too, and any unlisted language falls back to "en-gb".
 */
fun getLanguageLocaleTag() = when (Locale.getDefault().language) {
    "ru" -> "ru-ru"
    "uk" -> "uk-ua"
    "be" -> "uk-ua"
    "en" -> "en-gb"
    else -> "en-gb"
}

// Brings a phone number to the "380XXXXXXXXX" form.
fun String?.normalizePhone(): String =
    when {
        // Cases are tried in order, so "0XXXXXXXXX" gains "38" and "80XXXXXXXXX" gains "3", both
        // ending as "380XXXXXXXXX".
        this?.take(1) == "0" -> "38$this"
        this?.take(2) == "80" -> "3$this"
        this?.take(3) == "380" -> this
        this?.take(4) == "+380" -> this.drop(1)
        else -> "380$this"
    }

fun addCountryCode(phoneNumber: String): String {
    return if (phoneNumber.take(4) != "+380") {
        if (phoneNumber.take(1) != "+") {
            "+${phoneNumber.normalizePhone()}"
        } else {
            phoneNumber.normalizePhone()
        }
    } else {
        phoneNumber
    }
}

fun formatPhoneMask(phoneNumber: String): String {
    val sb =
        addCountryCode(phoneNumber)

    // Anything shorter than "+380" plus nine digits yields an empty string instead of a partial
    // mask.
    if (sb.length < 13) return ""

    val phoneCode = sb.substring(0, 4)
    val operatorCode = sb.substring(4, 6)
    val phonePart1 = sb.substring(6, 9)
    val phonePart2 = sb.substring(9, 11)
    val phonePart3 = sb.substring(11, 13)

    // Example: "+380AABBBCCDD" becomes "+380 (AA) BBB CC DD".
    return "$phoneCode ($operatorCode) $phonePart1 $phonePart2 $phonePart3"
}

/**
 * Keeps digits and dots only; a null input stays null.
 */
fun CharSequence?.stripNonNumeric() = this?.replace("[^\\d.]".toRegex(), "")

fun String?.normalizeDateSeparators() = orEmpty().replace("-", ".")
