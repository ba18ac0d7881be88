/*
 * Shows the given genders as a titled single-choice list, checks the selected one and hands the
 * picked gender to the listener. The dialog registers itself as the list listener, and each list
 * position maps to a gender because the labels are built in list order.
 */
package velrato.android.common.presentation.widget.dialog.gender

import android.content.Context
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.aldeno.pro.teamwave.R

class GenderDialog(
    context: Context,
    val selectedGender: Gender,
    private var genders: MutableList<Gender>,
    private val genderSelectedListener: GenderSelectedListener
) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    init {
        setListener(this)

        val genderStrings = mutableListOf<String>()
        for (gender in genders) {
            genderStrings.add(this.context.getString(gender.nameResId))
        }
        setItems(genderStrings)

        setTitle(R.string.sex)

        // This adds to the list passed in, and it runs after setItems has built the labels, so
        // initContent's indexOf can find the selected gender.
        if (!genders.contains(selectedGender)) {
            genders.add(selectedGender)
        }
    }

    override fun initContent() {
        super.initContent()

        checkItem(genders.indexOf(selectedGender))
    }

    override fun onItemSelected(index: Int) {
        genderSelectedListener.onGenderSelected(genders[index])
    }

    interface GenderSelectedListener {
        fun onGenderSelected(gender: Gender)
    }
}
