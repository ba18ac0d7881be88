package velrato.android.common.presentation.widget.statuslabel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.aldeno.pro.teamwave.R

/**
 * A small label with an optional icon in front of its text, coloured by its status. The text,
 * icon and colour are set first and shown on refresh().
 */
class StatusLabelWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    enum class StatusColor(val colorResId: Int) {
        POSITIVE(R.color.positive),
        NEUTRAL(R.color.neutral)
    }

    var labelText: String? = null
    var iconResourceId: Int? = null
    private var statusColor = StatusColor.NEUTRAL

    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(textView)
    }

    fun setStatusColor(statusColor: StatusColor) {
        this.statusColor = statusColor
    }

    /** Shows the label with its current text, icon and colour. */
    fun refresh() {
        val color = ContextCompat.getColor(context, statusColor.colorResId)
        textView.text = labelText
        textView.setTextColor(color)
        val icon = iconResourceId
        if (icon == null) {
            iconView.visibility = GONE
        } else {
            iconView.setImageResource(icon)
            iconView.setColorFilter(color)
            iconView.visibility = VISIBLE
        }
        visibility = VISIBLE
    }
}
