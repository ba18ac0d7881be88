/*
 * Sends an empty message with code 1 to the given view modifier each time it runs.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.clustering.view

class ViewModifierRunnable(val viewModifier: DefaultClusterRenderer.ViewModifier) : Runnable {
    override fun run() {
        viewModifier.sendEmptyMessage(1)
    }
}
