/*
 * A callback that accepts any value, including null, and ignores it.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.presenter

internal object SaveNewOrderCallback : (Any?) -> Unit {
    override fun invoke(ignored: Any?) {
        // Do nothing.
    }
}
