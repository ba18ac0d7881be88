/*
 * Shows a dialog about inviting a coach client, titled with the client's name and described using
 * the email and name from its fragment arguments. It has to be created through newInstance,
 * because onViewCreated reads the arguments with !! and throws if they are absent. The content,
 * title and buttons are set up once the view exists, and then the dialog shows itself.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import velrato.android.aldeno.presentation.widget.dialog.fragmentdialog.CustomDialogFragment
import velrato.android.aldeno.pro.teamwave.R

class CoachClientInvitationDialogFragment : CustomDialogFragment() {

    companion object {
        const val ARG_COACH_CLIENT_EMAIL = "client_email"
        const val ARG_COACH_CLIENT_NAME = "client_name"

        fun newInstance(name: String, email: String): CoachClientInvitationDialogFragment {
            val fragment = CoachClientInvitationDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_COACH_CLIENT_NAME, name)
                putString(ARG_COACH_CLIENT_EMAIL, email)
            }
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setContentView(View.inflate(context, R.layout.fragment_coach_client_invitation, null))

        // A missing name or email string becomes empty text instead of failing.
        setTitle(arguments!!.getString(ARG_COACH_CLIENT_NAME) ?: "")

        val description = this.view?.findViewById<TextView>(R.id.description)
        // The email is passed as the first format argument and the name as the second.
        description!!.text = resources.getString(R.string.client_invitation_explanation, arguments!!.getString(ARG_COACH_CLIENT_EMAIL) ?: "",
                arguments!!.getString(ARG_COACH_CLIENT_NAME) ?: "")


        setNegativeButton(resources.getString(R.string.signuplogin_remindlater)) {
            hide()
        }

        // Both buttons only hide the dialog; neither one sends anything from here.
        setPositiveButton(resources.getString(R.string.send_invite)) {
            hide()
        }
        show()
    }
}
