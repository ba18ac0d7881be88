/*
 * Suspending activity extension that waits 200 ms, then sets the list content container's height
 * to its current height plus 48 dp and requests a new layout.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.intDpToPx
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.delay

internal suspend fun TrainingDetailsActivity.fixListContentSize() {
    delay(200L)
    val listContent = findViewById<ConstraintLayout>(R.id.list_content)
    // Example: a 1000 px container at density 3 becomes 1000 + 144 = 1144 px.
    listContent.layoutParams.height = listContent.height + 48.intDpToPx(this)
    listContent.requestLayout()
}
