/*
 * Lets shared screens open the connection overview through one interface, without depending on the
 * screen that shows it.
 */
package velrato.android.common.presentation.navigation

/** Opens the overview of connected devices and apps. */
interface IConnectionDevicesNavigator {
    fun openConnectionOverview()
}
