package velrato.android.common.presentation.widget.statuslabel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import velrato.android.aldeno.pro.teamwave.R

/**
 * A colored label that tells the state of a screen's item (for example, completed). Callers set
 * the color, text and optional icon, then call [updateView] (or [refresh]) to show it.
 */
class StatusLabelWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    enum class StatusColor(@ColorRes val colorResId: Int) {
        NEUTRAL(R.color.neutral),
        POSITIVE(R.color.green)
    }

    private var statusColor = StatusColor.NEUTRAL

    var labelText: CharSequence
        get() = text
        set(value) {
            text = value
        }

    @DrawableRes
    var iconResourceId: Int? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        compoundDrawablePadding = (resources.displayMetrics.density * 8).toInt()
    }

    fun setStatusColor(statusColor: StatusColor) {
        this.statusColor = statusColor
    }

    /** Applies the color and icon set so far and shows the label. */
    fun updateView() {
        setBackgroundColor(ContextCompat.getColor(context, statusColor.colorResId))
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconResourceId ?: 0, 0, 0, 0)
        visibility = View.VISIBLE
    }

    fun refresh() = updateView()
}
