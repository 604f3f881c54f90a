/*
 * Finds the first '.' or ',' in the current text, then rejects any edit that would add a second
 * separator or a third character after it.
 */
package com.cyvabex.client.util;

import android.text.InputFilter;
import android.text.Spanned;

// Allows a single decimal separator and at most two digits after it.
public final class DecimalDigitsInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        int length = spanned.length();
        int separatorIndex = -1;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (spanned.charAt(index) == '.' || spanned.charAt(index) == ',') {
                separatorIndex = index;
                break;
            } else {
                index++;
            }
        }
        if (separatorIndex >= 0) {
            // Returning null keeps the edit, and returning an empty string drops it. With "12.3"
            // the separator is at index 2 and 4 - 2 = 2, so one more character is accepted. With
            // "12.34" the difference is 3, so only edits ending at or before the separator go
            // through.
            return (charSequence.equals(".") || charSequence.equals(",")) ? "" : (dend <= separatorIndex || length - separatorIndex <= 2) ? null : "";
        }
        // When the current text has no separator, every edit is accepted.
        return null;
    }
}
