/*
 * Lets the user change their email address in an AlertDialog built like the other profile dialogs.
 * The dialog is shown first so its field and buttons exist. The field is then prefilled from
 * preferences and restricted to an email filter with a 60-character cap. The positive button's
 * handler is replaced with a ClickListener built from this fragment, which keeps the click from
 * auto-dismissing the dialog. updateEmail sets the new address, refreshes the user's last-modified
 * value, and sends it through userRequester.updateEmail.
 */
package velrato.android.common.presentation.widget.userProfile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import app.clicks.ClickListener

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.network.NetworkDetector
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
open class EditUserEmailDialog @Inject constructor() : DialogFragment() {

    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var dialogFactory: DialogFactory

    var listener: Listener? = null
    lateinit var loadingDialog: LoadingDialog

    lateinit var dialogView: AlertDialog

    @Inject lateinit var networkDetector: NetworkDetector

    @Inject lateinit var userRequester: UserRequester

    interface Listener {
        fun onComplete()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = activity!!.layoutInflater
        val dialogContainer: ViewGroup? = null
        val view: View = layoutInflater.inflate(R.layout.dialog_edit_email, dialogContainer)

        val builder = AlertDialog.Builder(activity)

        builder
            .setView(view)
            .setTitle(R.string.user_profile_edit_email)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.dialog_button_ok, null)

        dialogView = builder.create()
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialogView.show()

        dialogView.findViewById<EditText>(R.id.input_email).apply {
            // The stored email is placed in the field before any filter is installed.
            setText(VelratoAppBase.prefs.getEmail())
        }

        dialogView.findViewById<EditText>(R.id.input_email).apply {
            // Assigning filters replaces any set by the layout. They act on later edits, so the
            // prefilled value is not checked. Typing past 60 characters, for example a 61st, is
            // rejected by LengthFilter.
            filters = arrayOf(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60))
        }

        // Whatever the click does is decided inside ClickListener from this fragment and the
        // number passed.
        dialogView.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(ClickListener(this, 12))

        return dialogView
    }

    // region Edit Email Address

    open fun updateEmail(email: String) : Single<ApiResponse> {

        val mainUser : User = userMapper.getCurrentUser()
        mainUser.email = email
        // The last-modified value is refreshed before sending, so the request carries the changed
        // timestamp.
        mainUser.updateLastModified()
        return userRequester.updateEmail(mainUser).subscribeIoObserveMainSingle()
    }

    // endregion
}
