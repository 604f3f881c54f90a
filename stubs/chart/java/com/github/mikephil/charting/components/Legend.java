// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: the chart's
 * legend. The app only switches it off, so this stand-in never draws one.
 */
public class Legend extends ComponentBase {
}
