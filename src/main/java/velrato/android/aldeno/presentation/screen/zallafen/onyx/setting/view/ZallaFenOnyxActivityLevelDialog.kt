/*
 * Shows every ZallaFenOnyxActivityLevel value as a radio list and hands the tapped one to a
 * listener. The constructor fills the rows from each level's string resource and registers the
 * dialog as its own RadioGroupDialog listener. initContent pre-checks the row whose id matches
 * selectedLevel.
 */
package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.view

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel
import velrato.android.aldeno.pro.teamwave.R

class ZallaFenOnyxActivityLevelDialog(context: Context, val onActivityLevelPickedListener: OnActivityLevelPickedListener) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    val levels = ZallaFenOnyxActivityLevel.values().toList()
    var selectedLevel: ZallaFenOnyxActivityLevel? = null

    init {
        setItems(levels.map {
            context.getString(it.activityLevelResId)
        })
        setTitle(R.string.device_setting_activity_level)

        listener = this
    }

    override fun initContent() {
        super.initContent()

        selectedLevel?.let {
            // Levels are compared by id, not by identity.
            levels.forEachIndexed { index, level ->
                if (level.id == it.id) {
                    checkItem(index)
                }
            }
        }
    }

    override fun onItemSelected(index: Int) {
        // Row positions line up with levels because setItems was given them in the same order.
        onActivityLevelPickedListener.onActivityLevelPicked(levels[index])
    }

    interface OnActivityLevelPickedListener {
        fun onActivityLevelPicked(level: ZallaFenOnyxActivityLevel)
    }
}
