/*
 * Lets the user change their first and last name from a custom AlertDialog. onCreateDialog
 * inflates the layout, shows the dialog, prefills both fields from shared preferences, and wires
 * the positive button. A click sends both names through updateName, which writes them onto the
 * current user and submits it to userRequester. On success the names are stored in userDetails,
 * the dialog closes and listener is told. On failure the dialog closes and the default error
 * dialog appears. All injected fields must be set before the dialog is created.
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
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import rx.Single

@StabilityInferred(parameters = 0)
open class EditNameDialog @Inject constructor() : DialogFragment() {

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
        // This throws if the fragment is not attached to an activity when the dialog is built.
        val layoutInflater = activity!!.layoutInflater
        val dialogContainer: ViewGroup? = null
        // A null root means the inflated layout is returned unattached, which is what setView
        // expects.
        val view: View = layoutInflater.inflate(R.layout.dialog_edit_name, dialogContainer)

        val builder = AlertDialog.Builder(activity)
        // Both buttons get null handlers here. The positive one is replaced after show, because
        // the builder's handler would always dismiss the dialog.
        builder
            .setView(view)
            .setTitle(R.string.user_profile_edit_name)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.dialog_button_ok, null)

        dialogView = builder.create()
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // show comes before the lookups below, since an AlertDialog creates its content views and
        // buttons only when first shown.
        dialogView.show()

        dialogView.findViewById<EditText>(R.id.input_firstname).apply {
            // If the key is absent, getString returns null and the field starts empty.
            setText(VelratoAppBase.prefs.sharedPreferences.getString("profile.firstname", null))
        }

        dialogView.findViewById<EditText>(R.id.input_lastname).apply {
            setText(VelratoAppBase.prefs.sharedPreferences.getString("profile.lastname", null))
        }

        // Set Positive Button click listener manually to stop onClick from auto dismissing the dialog.
        val positiveButton: Button = dialogView.getButton(Dialog.BUTTON_POSITIVE)
        positiveButton.setOnClickListener {
                // The Single is subscribed without keeping the Subscription, so closing the
                // fragment does not cancel a request that is still running.
                updateName(
                    dialogView.findViewById<EditText>(R.id.input_firstname).text.toString(),
                    dialogView.findViewById<EditText>(R.id.input_lastname).text.toString()
                )
                .subscribe(
                    {
                        // The names are read again from the fields when the response arrives, and
                        // the local copy changes only after the server accepts the update.
                        userDetails.setName(
                            dialogView.findViewById<EditText>(R.id.input_firstname).text.toString(),
                            dialogView.findViewById<EditText>(R.id.input_lastname).text.toString()
                        )
                        dialogView.dismiss()
                        listener?.onComplete()
                    },
                    {
                        dialogView.dismiss()
                        // An error dismisses the dialog, so the user has to reopen it to retry.
                        dialogFactory.showDefaultErrorDialog()
                    })
        }

        return dialogView
    }

    // region Edit Name

    open fun updateName(firstName: String, lastName: String) : Single<ApiResponse> {

        // Only the two names are changed on the user from userMapper; the whole object is then
        // sent with updateUser.
        val mainUser : User = userMapper.getCurrentUser()
        mainUser.firstName = firstName
        mainUser.lastName = lastName
        return userRequester.updateUser(mainUser).subscribeIoObserveMainSingle()
    }

    // endregion
}
