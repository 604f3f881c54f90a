package com.cyvabex.client.common.extension

/**
 * The two answers of the scanner's "can't read" dialog: enter the digits by hand, or scan again.
 */
enum class ScannerDialogAction {
    NUMBERS_SCAN,
    RESCAN
}
