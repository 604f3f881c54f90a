/*
 * Defines two fixed enum constants, RESCAN and NUMBERS_SCAN, carrying no fields or behavior.
 */
package com.cyvabex.client.common.extension;

public enum ScannerDialogAction {
    RESCAN,
    NUMBERS_SCAN,
}
