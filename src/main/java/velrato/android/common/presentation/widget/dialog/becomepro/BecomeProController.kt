/*
 * Builds a prompt through DialogFactory with a fixed title and action and the message for the
 * requested feature, then shows it. OK dismisses the prompt and reports the same message type to
 * the caller's listener; cancel only dismisses. The injected fields are lateinit, so show must not
 * run before injection has filled them.
 */
package velrato.android.common.presentation.widget.dialog.becomepro

import android.app.Dialog
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import javax.inject.Inject

/**
 * Tells a member without pro membership that a feature needs it, and offers to become pro. The
 * listener hears when the member chooses to; the feature itself stays locked.
 */
class BecomeProController @Inject constructor() {

    /** The pro feature that was asked for; translation is the message shown for it. */
    enum class BecomeProMessageType(val translation: Int) {
        /**
         * Each value is a string resource id, looked up through resourceRetriever each time show
         * runs.
         */
        ACTIVITY_ANIMATION(R.string.become_pro_message_activity_animation),
        ACTIVITY_INSTRUCTIONS(R.string.become_pro_message_activity_instructions),
        ADD_METRIC(R.string.become_pro_message_add_metric),
        CHALLENGE_JOIN(R.string.become_pro_message_challenge_join),
        MINDVIBE(R.string.become_pro_message_mindvibe),
        WORKOUT_CREATE(R.string.become_pro_message_workout_create),
        WORKOUT_VIEW(R.string.become_pro_message_workout_view)
    }

    interface Listener {
        fun onBecomeProClicked(messageType: BecomeProMessageType)
    }

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var userDetails: UserDetails

    fun show(messageType: BecomeProMessageType, listener: Listener?) {
        // Title and button are passed as resource ids, while the message is already resolved to
        // text.
        val dialog = dialogFactory.createPromptDialogWithMessage(
            R.string.become_pro_title,
            resourceRetriever.getString(messageType.translation),
            R.string.become_pro_action
        )
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // The prompt is gone before the caller is told; with a null listener, OK is a
                // plain dismiss.
                dialog?.dismiss()
                listener?.onBecomeProClicked(messageType)
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * showDialog and showMessage are the same call as show under other names.
     */
    fun showDialog(messageType: BecomeProMessageType, listener: Listener?) = show(messageType, listener)

    fun showMessage(messageType: BecomeProMessageType, listener: Listener?) = show(messageType, listener)
}
