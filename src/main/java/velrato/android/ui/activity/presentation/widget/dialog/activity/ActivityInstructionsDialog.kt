/*
 * Shows a dialog that lists activity instructions as numbered rows. When the base dialog calls
 * initContent, it injects dependencies, tints the header with the brand's primary color and binds
 * the list view to the adapter. The adapter does not use ArrayAdapter's own storage. Its count and
 * rows come from its instructions list, which the opener fills after the dialog is built.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import androidx.media.R as MediaR

class ActivityInstructionsDialog protected constructor(context: Context) : OkDialog(context) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    /** Filled by the opener through its instructions list. */
    val adapter = WorkoutInstructionAdapter(context)

    override fun initContent() {
        // Injection must come before the next line, because primaryColor is lateinit and reading
        // it earlier throws UninitializedPropertyAccessException.
        InjectorActivityUI.fromView(findViewById<View>(R.id.dialog_content)).inject(this)
        findViewById<TextView>(R.id.header).setTextColor(primaryColor.getColor())
        findViewById<ListView>(R.id.instructions_list)
            .adapter = adapter
    }

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_activity_instructions
    }

    /**
     * Builds each row in getView from instructions, and takes its count from that list rather than
     * from ArrayAdapter's internal storage.
     */
    inner class WorkoutInstructionAdapter(context: Context) : ArrayAdapter<String>(context, -1) {

        /**
         * Assigning a new list only replaces this property and does not notify the ListView.
         */
        var instructions: List<ActivityInstruction> = mutableListOf()

        @SuppressLint("SetTextI18n")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when one is given. Otherwise it inflates a new one without
            // attaching it, because the ListView adds the row itself.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(
                R.layout.dialog_instruction_item,
                parent,
                false
            )
            // Row numbers are 1-based, so position 0 shows "1." and position 4 shows "5.".
            view.findViewById<TextView>(R.id.index).text = (position + 1).toString() + "."

            view.findViewById<TextView>(MediaR.id.text).text = instructions[position].text
            return view
        }

        /**
         * Keeping the count equal to the list size means getView is never asked for a position
         * past the end of instructions.
         */
        override fun getCount(): Int {
            return instructions.size
        }

    }
}
