/*
 * A sheet body that inflates its layout and shows the club-sharing button in the CONNECTED state
 * with no listener. Its action button is made visible and wired only when a caller supplies a
 * Listener.
 */
package velrato.android.features.heartrate.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.aldeno.pro.teamwave.R

/**
 * Both constructors run initViews, so code-created and XML-inflated instances end up in the same
 * state.
 */
class FitzoneExplainBottomSheetContent : FrameLayout {

    interface Listener {
        fun onActionClicked()
    }

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    fun initViews() {
        inflate(context, R.layout.fitzone_explain_content, this)
        findViewById<ClubSharingButton>(R.id.club_share_button).updateState(ClubSharingButton.ClubSharingButtonState.CONNECTED, true)
        // Passing null means taps on the sharing button are not forwarded anywhere from this
        // sheet.
        findViewById<ClubSharingButton>(R.id.club_share_button).setListener(null)
    }

    /**
     * Each call replaces the previous click handler, because setOnClickListener keeps only one
     * listener. It also makes the action button visible.
     */
    fun setListener(listener: Listener) {
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setVisible()
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setOnClickListener {
            listener.onActionClicked()
        }
    }

    companion object {
        @JvmField
        val defaultState = 0
    }
}
