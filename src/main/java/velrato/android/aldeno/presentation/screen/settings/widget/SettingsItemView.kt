/*
 * Inflates the settings row layout into this LinearLayout and looks up its title, subtitle, error
 * and icon views once, then fills the title and icon from XML attributes during construction.
 * After that, callers change the row only through title, setSubtitle, setErrorMessage and enable
 * or disable. The subtitle starts hidden because the constructor ends by setting an empty one.
 */
package velrato.android.aldeno.presentation.screen.settings.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.aldeno.pro.teamwave.R

/**
 * One row of the settings screens: a title, an optional subtitle and error message, and an icon
 * at the end. Title and icon come from the settingsTitle and settingsIcon attributes.
 */
class SettingsItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView: TextView
    private val subtitleView: TextView
    private val errorMessageView: TextView
    val navigationIcon: ImageView

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        // This view is the parent of the inflated layout, so the findViewById calls below only
        // find their views because they run after this line.
        View.inflate(context, R.layout.view_settings_item, this)
        titleView = findViewById(R.id.settings_item_title)
        subtitleView = findViewById(R.id.settings_item_subtitle)
        errorMessageView = findViewById(R.id.error_message)
        navigationIcon = findViewById(R.id.settings_item_icon)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView)
        titleView.text = attributes.getString(R.styleable.SettingsItemView_settingsTitle) ?: ""
        // 0 is the default when the attribute is missing. No valid resource id is 0, so 0 means no
        // icon, and the icon view is set gone so it takes no space in the row.
        val iconResId = attributes.getResourceId(R.styleable.SettingsItemView_settingsIcon, 0)
        if (iconResId != 0) {
            navigationIcon.setImageResource(iconResId)
        } else {
            navigationIcon.setGone()
        }
        // The TypedArray has to be recycled after the last read, so no attribute can be read from
        // it after this line.
        attributes.recycle()
        setSubtitle("")
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
        // One call both sets the text and chooses visibility, so setSubtitle("") is the way to
        // remove a subtitle that was shown.
        if (subtitle.isEmpty()) subtitleView.setGone() else subtitleView.setVisible()
    }

    fun setErrorMessage(message: String) {
        errorMessageView.text = message
        errorMessageView.setVisible()
    }

    fun enable() {
        isEnabled = true
        alpha = 1f
    }

    fun disable() {
        isEnabled = false
        // Setting isEnabled on this layout does not change its children's enabled state; the lower
        // alpha is what dims the whole row.
        alpha = 0.5f
    }
}
