/*
 * Lets the user change their username in an AlertDialog built like the name and email dialogs. The
 * field is prefilled from userDetails and then restricted by an ASCII input filter. The positive
 * button sends the text through updateUsername, which writes it onto the current user, refreshes
 * its last-modified value, and submits it with updateUser. On success the name is saved under the
 * preference key "profile.username", the dialog closes and listener is told; on failure the dialog
 * closes and the default error dialog appears.
 */
package velrato.android.common.presentation.widget.userProfile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import rx.Single

@StabilityInferred(parameters = 0)
open class EditUsernameDialog @Inject constructor() : DialogFragment() {

    @Inject lateinit var dialogFactory: DialogFactory

    @Inject lateinit var userDetails : UserDetails

    var listener: Listener? = null
    lateinit var loadingDialog: LoadingDialog

    lateinit var dialogView: AlertDialog

    @Inject lateinit var userRequester: UserRequester

    @Inject lateinit var userMapper: UserMapper

    interface Listener {
        fun onComplete()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = activity!!.layoutInflater
        val dialogContainer: ViewGroup? = null
        val view: View = layoutInflater.inflate(R.layout.dialog_edit_username, dialogContainer)

        val builder = AlertDialog.Builder(activity)
        builder
            .setView(view)
            .setTitle(R.string.user_profile_edit_username)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.dialog_button_ok, null)

        dialogView = builder.create()
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The dialog must be shown before the field and positive button below can be found.
        dialogView.show()

        dialogView.findViewById<EditText>(R.id.input_username).apply {
            // The initial value comes from userDetails, while a successful save writes to
            // preferences. The two stay in step only if userDetails reads that same key.
            setText(userDetails.username)
        }

        dialogView.findViewById<EditText>(R.id.input_username).apply {
            // The filter is installed after the prefill, so only characters typed afterwards pass
            // through it; it also replaces any filters set by the layout.
            filters = arrayOf<CustomInputFilter>(CustomInputFilter(InputFilterType.ASCII))
        }

        // Set Positive Button click listener manually to stop onClick from auto dismissing the dialog.
        val positiveButton: Button = dialogView.getButton(Dialog.BUTTON_POSITIVE)
        // This replaces the default handler, so the dialog stays open until the request finishes.
        positiveButton.setOnClickListener {
                    updateUsername(
                        dialogView.findViewById<EditText>(R.id.input_username).text.toString()
                    ).subscribe(
                        {
                            // The text is read again from the field when the response arrives, not
                            // taken from the value that was sent.
                            VelratoAppBase.prefs.saveString(
                                "profile.username",
                                dialogView.findViewById<EditText>(R.id.input_username).text.toString()
                            )
                            dialogView.dismiss()
                            listener?.onComplete()
                        },
                        {
                            dialogView.dismiss()
                            // A failure closes the dialog first, then shows the generic error, and
                            // nothing is saved locally.
                            dialogFactory.showDefaultErrorDialog()
                        })
        }

        return dialogView
    }

    // region Edit Username

    open fun updateUsername(userName: String) : Single<ApiResponse> {

        val mainUser : User = userMapper.getCurrentUser()
        mainUser.username = userName
        // Unlike the name dialog, the last-modified value is refreshed before the user is
        // submitted.
        mainUser.updateLastModified()

        // This is open so a subclass can replace the request and still reuse onCreateDialog's
        // handling of success and failure.
        return userRequester.updateUser(mainUser).subscribeIoObserveMainSingle()
    }

    // endregion
}
