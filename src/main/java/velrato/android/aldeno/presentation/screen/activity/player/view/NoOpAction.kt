/*
 * Stateless no-argument action that does nothing when invoked.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
