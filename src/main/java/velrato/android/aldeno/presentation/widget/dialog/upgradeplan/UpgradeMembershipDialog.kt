/*
 * Warns that the client limit is reached and offers an upgrade of the coach membership, built as
 * an AlertDialog inside a DialogFragment. The interactor picks the image from the current
 * membership type. On upgrade the navigator opens the membership screen. AccentColor tints both
 * buttons. All three are injected fields and must be set before onCreateDialog runs.
 */
package velrato.android.aldeno.presentation.widget.dialog.upgradeplan

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class UpgradeMembershipDialog @Inject constructor() : DialogFragment() {

    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var accentColor: AccentColor
    lateinit var dialogView: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = activity!!.layoutInflater.inflate(R.layout.dialog_upgrade_membership, null)

        val dialogBuilder = AlertDialog.Builder(activity)
                .setView(view)
                .setTitle(R.string.upgrade_membership)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.dialog_button_upgrade, null)
        dialogView = dialogBuilder.create()
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // show() comes before the lookups below because AlertDialog builds its content and buttons
        // when first shown. Before that, getButton returns null and findViewById finds nothing.
        dialogView.show()

        // Joins two string resources with a single space, so neither resource should carry its own
        // leading or trailing space.
        val descriptionText = resources.getString(R.string.warning_limit_clients_reached) + " " +
                resources.getString(R.string.upgrade_to_add_clients)
        dialogView.findViewById<TextView>(R.id.description).text = descriptionText

        // A GOLD member sees ic_spaceship_diamond; every other membership type sees
        // ic_spaceship_gold.
        if (coachMembershipInteractor.getMembershipType() == CoachMembership.Type.GOLD) {
            dialogView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_spaceship_diamond)
        } else {
            dialogView.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_spaceship_gold)
        }

        // Prevent the dialog from getting dismissed when you press the 'upgrade' button.
        val positiveButton: Button = dialogView.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton: TextView = dialogView.getButton(AlertDialog.BUTTON_NEGATIVE)
        // A tap only navigates. The cancel button keeps the builder's default behaviour and
        // dismisses.
        positiveButton.setOnClickListener {
            navigator.openCoachMembership()
        }
        positiveButton.setTextColor(accentColor.getColor())
        negativeButton.setTextColor(accentColor.getColor())

        return dialogView
    }
}
