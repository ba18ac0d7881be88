package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import velrato.android.aldeno.pro.teamwave.R

/**
 * Shared close icon for the top bar; its contentDescription is a fixed identifier string rather
 * than a localized label.
 */
val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = "top_left_action",
        tint = colorResource(id = R.color.black),
    )
}
