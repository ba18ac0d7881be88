package velrato.android.common.presentation.widget.nocontent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject

/**
 * The empty state of a screen or list: an optional icon, a message and an optional action button.
 * The set/setup/show variants all set the icon (null for none) and the message. The button text
 * is in the primary colour.
 */
class NoContentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    private val icon: ImageView
    private val message: TextView
    private val actionButton: Button

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_no_content, this, true)
        icon = findViewById<ImageView>(R.id.no_content_icon)!!
        message = findViewById<TextView>(R.id.no_content_message)!!
        actionButton = findViewById<Button>(R.id.no_content_action)!!
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
            actionButton.setTextColor(primaryColor.getColor())
        }
    }

    fun setContent(imageDrawableResId: Int?, messageResId: Int) {
        setContent(imageDrawableResId, context.getString(messageResId))
    }

    fun setContent(imageDrawableResId: Int?, message: String) {
        if (imageDrawableResId != null && imageDrawableResId != 0) {
            icon.setImageResource(imageDrawableResId)
            icon.visibility = View.VISIBLE
        } else {
            icon.setImageDrawable(null)
            icon.visibility = View.GONE
        }
        this.message.text = message
        this.message.visibility = View.VISIBLE
    }

    fun setMessage(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun showMessage(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun setIconAndText(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun setupNoContentView(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun setDefaultNoContent(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun setup(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun setEmptyState(imageDrawableResId: Int?, messageResId: Int) = setContent(imageDrawableResId, messageResId)

    fun setText(messageResId: Int) {
        setText(context.getString(messageResId))
    }

    fun setText(text: String) {
        message.text = text
        message.visibility = View.VISIBLE
    }

    /** Icon, message and a button that runs the action. */
    fun setContentWithAction(imageDrawableResId: Int?, message: String, actionText: String, action: () -> Unit) {
        setContent(imageDrawableResId, message)
        actionButton.text = actionText
        actionButton.setOnClickListener { action() }
        actionButton.visibility = View.VISIBLE
    }

    fun bind(imageDrawableResId: Int?, message: String, actionText: String, action: () -> Unit) =
        setContentWithAction(imageDrawableResId, message, actionText, action)

    fun setIconSize(width: Int, height: Int) {
        val layoutParams = icon.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        icon.layoutParams = layoutParams
    }

    fun setImageSize(width: Int, height: Int) = setIconSize(width, height)

    /** Removes the margins the layout gave this view. */
    fun resetMargin() {
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(0, 0, 0, 0)
            layoutParams = it
        }
    }

    fun setPaddingTopBottom(top: Int, bottom: Int) {
        setPadding(paddingLeft, top, paddingRight, bottom)
    }

    fun showIcon() {
        icon.visibility = View.VISIBLE
    }

    fun showText() {
        message.visibility = View.VISIBLE
    }

    /** Shows the action button, labelled "clear", with the action set last. */
    fun showClearButton() {
        actionButton.setText(R.string.clear)
        actionButton.visibility = View.VISIBLE
    }

    fun resetButton() {
        actionButton.setOnClickListener(null)
        actionButton.visibility = View.GONE
    }

    fun disableRetry() = resetButton()

    fun refresh() {
        requestLayout()
        invalidate()
    }

    fun applyLayout() = refresh()
}
