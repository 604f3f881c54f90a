/*
 * Callback pair: one signal with no data for completion, and one carrying each new value as a
 * double.
 */
package com.cyvabex.client.ui.indications.standardindication;

public interface StandardIndicationListener {
   void onCompleted();

   void onValueChanged(double value);
}
