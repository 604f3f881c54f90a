package app.client.core.ui.indications.callback

/**
 * What the scanner page asks of the screen that holds it: another tab, the scanner's help, the
 * app's settings (for the camera permission) and the reading it has sent.
 */
interface StandardIndicationCallback {
    fun switchToTab(position: Int)

    fun showHowToUseScanner()

    fun openAppSettings()

    fun onIndicationScanned(value: Double)
}
