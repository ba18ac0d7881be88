/*
 * Shows a rounded introduction dialog whose OK button only dismisses it, while the click listener
 * is called from onDismiss. The view-scoped component injects the dialog once its view exists.
 */
package velrato.android.features.habits.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.dialog.RoundedCornerDialogFragment
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.aldeno.pro.teamwave.R

/**
 * The default gives the no-arg constructor that the fragment manager recreates the dialog with;
 * the caller's listener is not kept across a recreation, so the recreated dialog only closes.
 */
class HabitIntroductionDialog(
    val clickListener: OkDialog.OkClickedListener = OkDialog.OkClickedListener { }
) : RoundedCornerDialogFragment() {

    // Every dismissal ends here, so the listener runs for the OK button and for any other way the
    // dialog gets dismissed, and it runs before the base class finishes the dismissal.
    override fun onDismiss(dialog: DialogInterface) {
        clickListener.onOkClicked(requireDialog())
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button calls no listener itself; onDismiss reports the closing.
        requireView().findViewById<BrandAwareFlatButton>(R.id.ok_button).setOnClickListener {
            dismissSafe()
        }

        applyRoundedCorners(requireView().findViewById(R.id.habit_dialog), 90)

        (CommonInjector.instance.injector().get(HabitViewComponent::class, view) as HabitViewComponent).injectHabitIntroductionDialog(this)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_habit_introduction, container, false)
    }

}
