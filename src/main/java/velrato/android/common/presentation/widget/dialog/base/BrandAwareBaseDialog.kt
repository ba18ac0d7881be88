/*
 * Builds every dialog in a fixed order inside onCreate. It sets the frame, inflates the content
 * into R.id.dialog_content and fills the title row from titleText. Then it runs onInit for the
 * button listeners, runs initContent and tints the buttons last. The constructor fetches the
 * accent colour and dimension converter from the application component, so both are ready before
 * onCreate.
 */
package velrato.android.common.presentation.widget.dialog.base

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector

/**
 * Base of the app's dialogs: a title, content inflated from getContentLayoutId() and filled by
 * initContent(), and buttons in the accent colour (R.id.button_ok, R.id.button_cancel).
 */
abstract class BrandAwareBaseDialog(context: Context) : AppCompatDialog(context) {

    lateinit var accentColor: AccentColor

    lateinit var dimensionConverter: DimensionConverter

    /** The title; null or empty hides the title row. */
    var titleText: String? = null

    var title: String?
        get() = titleText
        set(value) {
            titleText = value
        }

    init {
        // Window features must be requested before content is set, and this runs in the
        // constructor, ahead of onCreate's setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        accentColor = CommonInjector.getApplicationComponent().accentColor()
        dimensionConverter = CommonInjector.getApplicationComponent().dimensionConverter()
    }

    /** The activity the dialog was made for; the dialog's context wraps it (e.g. in a theme). */
    val hostActivity: FragmentActivity
        get() {
            var current: Context = context
            // Walks the chain of wrappers, for example a theme wrapper around the activity, until
            // it finds a FragmentActivity. A context that never wraps one, such as the application
            // context, ends at a base that is not a wrapper, and the getter throws.
            while (current is ContextWrapper) {
                if (current is FragmentActivity) {
                    return current
                }
                current = current.baseContext
            }
            throw IllegalStateException("The dialog was not made for a FragmentActivity")
        }

    /** The root the dialog's layout is placed in; set once onCreate has set the layout. */
    val contentView: View
        get() = findViewById(android.R.id.content)

    /** The dialogs look up views of their own layout only, so a lookup always finds its view. */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /** The frame of the dialog: title, content container and buttons. */
    open fun getLayoutResId(): Int = R.layout.dialog_base_ok_cancel

    abstract fun getContentLayoutId(): Int

    abstract fun initContent()

    /** Called once the frame and the content are inflated, before initContent. */
    open fun onInit() {
        // Subclasses override the two setters to attach their button listeners; here both do
        // nothing.
        setOkButtonClickListener()
        setCancelButtonClickListener()
    }

    open fun setOkButtonClickListener() {
    }

    open fun setCancelButtonClickListener() {
    }

    open fun applyButtonColor() {
        findViewById<Button>(R.id.button_ok)?.setTextColor(accentColor.color)
        findViewById<Button>(R.id.button_cancel)?.setTextColor(accentColor.color)
    }

    override fun setTitle(titleId: Int) {
        // The title setters only store the text, and onCreate copies it into the title row once. A
        // title set after the dialog is first shown is therefore not copied by this class.
        titleText = context.getString(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        titleText = title?.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        val contentContainer = findViewById<ViewGroup>(R.id.dialog_content)
        if (contentContainer != null) {
            // Without an R.id.dialog_content container the content layout is not inflated, but
            // initContent still runs.
            LayoutInflater.from(context).inflate(getContentLayoutId(), contentContainer, true)
        }
        findViewById<TextView>(R.id.dialog_title)?.let { titleView ->
            titleView.text = titleText
            titleView.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        onInit()
        initContent()
        // Runs last, so the accent colour overrides any button colour set in onInit or
        // initContent. A missing button is skipped.
        applyButtonColor()
    }
}
