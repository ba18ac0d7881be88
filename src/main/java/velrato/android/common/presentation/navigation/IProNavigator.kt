/*
 * Lets shared screens open the pro pages without depending on them.
 */
package velrato.android.common.presentation.navigation

/** Opens the pro membership pages; message is the string shown as the reason, if any. */
interface IProNavigator {
    fun openProFeatures(message: Int?)
}
