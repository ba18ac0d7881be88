/*
 * Opens the search dialog when the view is clicked. The selected service keys are passed under the
 * argument key "selected_service_positions", and the dialog is shown with the tag
 * "PrideRelSearchDialog".
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.fab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchDialog

class PrideRelFabClickListener(val selectedServiceKeys: ArrayList<String>) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view's context must be a FragmentActivity; any other context makes this cast
        // throw.
        val supportFragmentManager = (v.context as FragmentActivity).supportFragmentManager

        val bundle = Bundle()
        bundle.putStringArrayList("selected_service_positions", selectedServiceKeys)
        val dialog = PrideRelSearchDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "PrideRelSearchDialog")
    }
}
