/*
 * Fades header views as an AppBarLayout collapses, on one of two activities picked by screenType.
 * For 0 it casts the activity to ChallengeDetailActivity, fades the toolbar title in and the
 * header container out by the share of the scroll range collapsed. Any other value casts to
 * TrainingDetailsActivity: the header fades against its own height, a shadow appears only at full
 * collapse, and the play FAB is scaled and tagged with the offset. If the activity does not match
 * screenType, the cast throws ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.view

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout

import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.presentation.widget.appbar.AppBarRatioLayout
import velrato.android.aldeno.pro.teamwave.R

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AppBarOffsetListener(val activity: BaseActivity, val screenType: Int) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        when (screenType) {
            0 -> (activity as ChallengeDetailActivity).apply {
                // AppBarLayout reports the offset as zero or negative as it collapses, so abs
                // gives the collapsed distance in pixels.
                val positivOffset = abs(offset)
                // For example, 150 px collapsed against a 300 px scroll range gives 0.5. A header
                // that has not been laid out yet has a range of 0, which gives Infinity or NaN.
                val offsetPerc = positivOffset.toFloat() / findViewById<AppBarLayout>(R.id.appbar).totalScrollRange
                // min caps the title alpha at 1.
                findViewById<TextView>(R.id.toolbar_title).alpha = min(1f, offsetPerc)
                findViewById<ConstraintLayout>(R.id.header_container).alpha = max(0f, 1 - offsetPerc)
            }
            else -> (activity as TrainingDetailsActivity).apply {
                val positivOffset = abs(offset)
                // Here the divisor is the header height, not the scroll range: 100 px collapsed on
                // a 400 px header gives 0.25 and a header alpha of 0.75. A height of 0 gives
                // Infinity or NaN.
                val offsetPerc = positivOffset.toFloat() / findViewById<ConstraintLayout>(R.id.header_container).height
                findViewById<ConstraintLayout>(R.id.header_container).alpha = max(0f, 1 - offsetPerc)
                // The shadow shows at 0.5 only when the offset exactly equals the scroll range; at
                // any other offset it is hidden.
                findViewById<View>(R.id.list_header_shadow).alpha = if (positivOffset == findViewById<AppBarRatioLayout>(R.id.appbar).totalScrollRange.toInt()) 0.5f else 0f

                if (playFabVisible) {
                    // calculateFabScale gets the collapsed distance, and its result is applied to
                    // both axes.
                    val scaleDown = calculateFabScale(positivOffset)
                    findViewById<BrandAwareFab>(R.id.play_fab).scaleX = scaleDown
                    findViewById<BrandAwareFab>(R.id.play_fab).scaleY = scaleDown
                }

                // The tag is set even when the FAB is hidden, so it always holds the latest
                // collapsed distance.
                findViewById<BrandAwareFab>(R.id.play_fab).tag = positivOffset
            }
        }


    }
}
