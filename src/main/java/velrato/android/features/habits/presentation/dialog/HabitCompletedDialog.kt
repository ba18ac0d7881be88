/*
 * Shows a rounded dialog that pages through one completion message per state and adds confetti
 * behind the content shortly after it opens. The states travel in the fragment arguments and
 * become HabitCompletedDialogModel pages. A HabitCompletedDialogPagerAdapter then builds one page
 * fragment for each model. Tapping OK reports to the click listener and then dismisses the dialog.
 */
package velrato.android.features.habits.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.dialog.RoundedCornerDialogFragment
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.circlepageindicator.CirclePageIndicator
import velrato.android.common.presentation.widget.confetti.ConfettiView
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.resizableviewpager.ResizableViewPager
import velrato.android.features.habits.domain.HabitCompletedDialogListener
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.aldeno.pro.teamwave.R

/**
 * Shows one pager page per given state, in list order; an empty list gives a pager with no pages
 * and a hidden indicator. The defaults give the no-arg constructor that the fragment manager
 * recreates the dialog with; the states come back from the arguments.
 */
class HabitCompletedDialog(
    val clickListener: OkDialog.OkClickedListener = HabitCompletedDialogListener(),
    habitCompletedDialogStateList: List<HabitCompletedDialogState> = emptyList()
) : RoundedCornerDialogFragment() {

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val STATES = "states"
    }

    init {
        // The list is copied into an ArrayList because putSerializable needs a Serializable value
        // and the List interface is not one; the enum states serialize by name.
        arguments = Bundle().apply { putSerializable(STATES, ArrayList(habitCompletedDialogStateList)) }
    }

    /**
     * Read from the arguments on every access, so it still works after the fragment manager
     * recreates the dialog; the cast is unchecked and relies on init having stored a list of
     * states under this key.
     */
    @Suppress("UNCHECKED_CAST")
    val states: List<HabitCompletedDialogState>
        get() = requireArguments().getSerializable(STATES) as List<HabitCompletedDialogState>
    lateinit var habitCompletedDialogPagerAdapter: HabitCompletedDialogPagerAdapter
    /**
     * Set only when the delayed block runs with an activity attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var confettiView: ConfettiView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener gets the dialog first, and only then is the dialog dismissed.
        requireView().findViewById<BrandAwareFlatButton>(R.id.ok_button).setOnClickListener {
            clickListener.onOkClicked(requireDialog())
            dismissSafe()
        }

        val habitDialogPagerModelList: MutableList<HabitCompletedDialogModel> = arrayListOf()
        states.forEach {
            val dialogModel = HabitCompletedDialogModel(it)
            habitDialogPagerModelList.add(dialogModel)
        }
        // childFragmentManager keeps the page fragments nested inside this dialog; the adapter
        // holds this same list, not a copy.
        habitCompletedDialogPagerAdapter = HabitCompletedDialogPagerAdapter(childFragmentManager, habitDialogPagerModelList)
        requireView().findViewById<ResizableViewPager>(R.id.view_pager).adapter = habitCompletedDialogPagerAdapter

        // With two states the indicator shows two dots and starts on the first; with one state or
        // none it is hidden, since there is nothing to page to.
        if (habitDialogPagerModelList.size > 1) {
            requireView().findViewById<CirclePageIndicator>(R.id.indicator).setViewPager(requireView().findViewById(R.id.view_pager))
            requireView().findViewById<CirclePageIndicator>(R.id.indicator).currentItem = DEFAULT_INDEX
            requireView().findViewById<CirclePageIndicator>(R.id.indicator).strokeColor = resources.getColor(R.color.fg_text_primary)
            requireView().findViewById<CirclePageIndicator>(R.id.indicator).fillColor = resources.getColor(R.color.fg_text_primary)
            UIExtensionsUtils.setVisible(requireView().findViewById(R.id.indicator))
        } else {
            UIExtensionsUtils.setGone(requireView().findViewById(R.id.indicator))
        }

        applyRoundedCorners(requireView().findViewById(R.id.habit_dialog), 90)

        // The confetti layer takes the height habit_dialog has when the delayed block runs, and
        // activity?.let skips the block if the dialog is no longer attached to an activity.
        RxJavaExtensionsUtils.runAfterDelay({
            activity?.let {
                confettiView = ConfettiView(it.applicationContext)
                confettiView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    requireView().findViewById<ConstraintLayout>(R.id.habit_dialog).height
                )
                // Index 0 makes the confetti the first child, so it is drawn before, and under,
                // the dialog's other children.
                requireView().findViewById<ConstraintLayout>(R.id.habit_dialog).addView(confettiView, 0)
                confettiView.spawnConfetti()
            }
        }, 200)

        (CommonInjector.instance.injector().get(HabitViewComponent::class, view) as HabitViewComponent).injectHabitCompletedDialog(this)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_habit_goal_confirmation, container, false)
    }

}
