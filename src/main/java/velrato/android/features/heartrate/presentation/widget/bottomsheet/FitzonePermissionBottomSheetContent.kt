/*
 * A sheet body with two buttons whose debounced clicks forward to a Listener. initViews wires the
 * clicks at construction time, but the listener is read only when a click happens. That lets setup
 * be called afterwards.
 */
package velrato.android.features.heartrate.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.aldeno.pro.teamwave.R

class FitzonePermissionBottomSheetContent : FrameLayout {

    interface Listener {
        fun onPositiveClicked()
        fun onNegativeClicked()
    }

    /**
     * This must be assigned through setup before either button is tapped. Reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    fun initViews() {
        inflate(context, R.layout.fitzone_permission_content, this)
        // Debouncing keeps rapid repeated taps from reaching onPositiveClicked or
        // onNegativeClicked more than once per burst.
        findViewById<BrandAwareRaisedButton>(R.id.positive_button).setOnDebouncedClickListener {
            listener.onPositiveClicked()
        }
        findViewById<BrandAwareFlatButton>(R.id.negative_button).setOnDebouncedClickListener {
            listener.onNegativeClicked()
        }
    }

    fun setup(listener: FitzonePermissionBottomSheetContent.Listener) {
        this.listener = listener
    }
}
