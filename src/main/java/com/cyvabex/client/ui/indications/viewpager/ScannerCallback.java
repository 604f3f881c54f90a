/*
 * Serializable callback that receives scanned data as a single double.
 */
package com.cyvabex.client.ui.indications.viewpager;

import java.io.Serializable;

public interface ScannerCallback extends Serializable {
    void getScannedData(double data);
}
