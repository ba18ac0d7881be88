/*
 * Builds one row of a training summary list. It inflates the row layout once in init, shows the
 * item's label and its value with unit, and sets a switch from the item's highlighted flag.
 * Tapping the row and toggling the switch both hand the item to onItemSelected. The switch also
 * writes its new state back into the item first. The switch listener is attached only after the
 * initial state is set, so setup does not fire the callback.
 */
package velrato.android.aldeno.presentation.screen.training.summary.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.postToParent
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.aldeno.pro.teamwave.R

class TrainingSummaryListItemView(
    context: Context , item: TrainingSummaryItem , val onItemSelected: (item: TrainingSummaryItem) -> Unit) : LinearLayout(context) {

    /**
     * Same object the caller passed in, so the switch listener changes that object's highlighted
     * flag in place.
     */
    val item: TrainingSummaryItem

    init {
        inflateView(R.layout.view_holder_training_summary_list_item, true)

        this.item = item
        this.item.let {
            setTitle(item.labelText)

            var labelTitleViewPadding = EMPTY_PADDING
            val labelSpacing = resources.getDimensionPixelSize(R.dimen.label_spacing)
            // An empty value hides the subtitle and gives the title label_spacing as bottom
            // padding. Otherwise the subtitle reads value, space, unit: "12" and "km" show as "12
            // km".
            if (item.valueText == ""){
                val subtitleView = findViewById<TextView>(R.id.subtitle_view)
                subtitleView.setGone()
                labelTitleViewPadding = labelSpacing
            } else {
                val subtitle = item.valueText +" "+ item.unitText
                setSubtitle(subtitle)
            }

            val titleView = findViewById<TextView>(R.id.title_view)
            // Only the bottom padding varies: 0 when a subtitle is shown, label_spacing when it is
            // hidden.
            titleView.setPadding(EMPTY_PADDING,EMPTY_PADDING,EMPTY_PADDING,labelTitleViewPadding)

            setChecked(item.highlighted)

            // A row tap reports the item without changing its highlighted flag.
            findViewById<ConstraintLayout>(R.id.root).setOnClickListener { onItemSelected(item) }
            postToParent(findViewById(R.id.summary_option_switch))
        }
    }

    private fun setChecked(checked: Boolean) {
        val switchCompat = findViewById<BrandAwareSwitch>(R.id.summary_option_switch)
        switchCompat.setOnCheckedChangeListener(null)
        switchCompat.isChecked = checked
        // Re-attached after the state is set, so only user toggles report the item. The item's
        // highlighted flag follows the switch before the callback, so the callback sees the new
        // state.
        switchCompat.setOnCheckedChangeListener { _, isChecked ->
            item.highlighted = isChecked
            onItemSelected(item)
        }
    }

    private fun setSubtitle(subtitle: String?) {
        val subtitleView = findViewById<TextView>(R.id.subtitle_view)
        subtitleView.text = subtitle
    }

    fun setTitle(title: String) {
        val titleView = findViewById<TextView>(R.id.title_view)
        titleView.text = title
    }

    companion object {
        const val EMPTY_PADDING = 0
    }

}
