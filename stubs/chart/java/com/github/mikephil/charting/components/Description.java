// Stand-in for MPAndroidChart (not served here), written from this app's callers; not the library's code.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served here), written from this app's callers: the chart's
 * description text. The app only switches it off, so this stand-in never draws one.
 */
public class Description extends ComponentBase {
}
