/*
 * Shows the end-of-workout summary as an AlertDialog inside a DialogFragment, built from the
 * arguments "total_calories" and "total_duration". onCreateDialog inflates the custom layout,
 * keeps the built dialog in dialogView and fills in the calories and the rounded minutes. onStart
 * then looks up the completion view in that same dialog and animates it in, so it depends on
 * onCreateDialog having run first. The dismiss button, a touch outside and any other cancel all
 * end in dismissAllowingStateLoss.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView
import velrato.android.aldeno.pro.teamwave.R

class WorkoutCompleted : DialogFragment() {
    /**
     * Assigned in onCreateDialog and read again in onStart; touching it before creation throws.
     */
    lateinit var dialogView: AlertDialog

    interface WorkoutFinishedListener

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        InjectorActivityUI.fromFragment(this).injectFragmentWithoutDependencies()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity!!
        val customView = activity.layoutInflater.inflate(R.layout.dialog_workout_completed, null)

        val builder = AlertDialog.Builder(activity)
        builder.setView(customView)
        dialogView = builder.create()
        // Showing the dialog here installs its content, so the findViewById calls below can find
        // the custom layout's views.
        dialogView.window!!.setGravity(Gravity.CENTER)
        dialogView.show()

        // getInt returns 0 when the key is absent. That case, or any value of zero or below, hides
        // both the calories label and the value.
        val totalCalories = arguments!!.getInt("total_calories")
        if (totalCalories > 0) {
            val caloriesTotalTextView = dialogView.findViewById<TextView>(R.id.calories_total)
            caloriesTotalTextView
                .text = getString(R.string.calories_as_unit_short, totalCalories)
        } else {
            var view = dialogView.findViewById<TextView>(R.id.calories_total_label)
            UIExtensionsUtils.setGone(view)
            view = dialogView.findViewById(R.id.calories_total)
            UIExtensionsUtils.setGone(view)
        }

        val totalTime = dialogView.findViewById<TextView>(R.id.time_total)
        // The duration arrives in seconds and is turned into fractional minutes. Adding 0.5 before
        // toInt rounds half up: 89 s gives 1.48 + 0.5, so 1 minute; 90 s gives 2.0, so 2 minutes.
        val duration = arguments!!.getInt("total_duration") / 60f
        val extraDuration = 0.5

        val finalDuration = (duration + extraDuration).toInt()

        // finalDuration is passed twice: once to pick the plural form and once as the number
        // shown.
        totalTime.text = resources.getQuantityString(
            R.plurals.duration_minutes, finalDuration, finalDuration
        )

        val dismissButton = dialogView.findViewById<BrandAwareRaisedButton>(R.id.button_dismiss)
        dismissButton.setOnClickListener {
            // Dismissing with state loss allowed works even after the host has saved its instance
            // state.
            dismissAllowingStateLoss()
        }

        return dialogView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment has already created the dialog by this point, so this setting applies. An
        // outside touch then cancels it and goes to onCancel.
        dialog?.setCanceledOnTouchOutside(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the entry animation plays again whenever the fragment restarts.
        val completeView = dialogView.findViewById<WorkoutCompletedView>(R.id.workout_complete_view)
        completeView.animateIn()
    }

    /**
     * Sends back-press and outside-touch cancels through the same dismissal as the button.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissAllowingStateLoss()
    }
}
