/*
 * Callers depend only on these two calls; the boolean flags are passed through to implementations.
 */
package velrato.android.common.presentation.navigation

/** Coach screens that feature modules open through the app's navigator. */
interface ICoachNavigator {
    fun openSelectCoachClient()

    fun openCoachClientDetail(clearTop: Boolean, showClientInvitationDialog: Boolean)
}
