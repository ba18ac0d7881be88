/*
 * Shows a ConfirmationView over sibling Compose content and reports its dismissal through
 * onConfirmationEnd.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import velrato.android.common.presentation.widget.confirmation.view.ConfirmationView

@Composable
fun ConfirmationMessage(
    bottomMarginPixels: Int,
    confirmationMessage: String,
    onConfirmationEnd: () -> Unit
) {
    // Only a factory is passed, so the title and margin are applied once when the view is created;
    // later changes to these arguments do not reach the view.
    AndroidView(
        factory = { context ->
            ConfirmationView(context).apply {
                setTitle(confirmationMessage)
                setBottomMarginFromPixels(bottomMarginPixels)
                show()

                // Dismissal is the single event forwarded back to Compose.
                setListener(object : ConfirmationView.Listener {
                    override fun onDismissed() {
                        onConfirmationEnd()
                    }
                })
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .zIndex(1f)
    )
}
