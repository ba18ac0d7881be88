/*
 * Shows onboarding goals in a two-column grid and saves the chosen goal's id to preferences when
 * the step completes. onViewCreated injects the presenter and builds the adapter, whose click
 * listener edits the presenter's goalItems in place. It then attaches this fragment as the
 * presenter's view. The view callbacks showGoals and navigateNext redraw the list and leave the
 * step through the listener's back action.
 */
package velrato.android.aldeno.presentation.screen.onboarding.goal

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.onboarding.goal.model.GoalIntakeItem
import velrato.android.aldeno.presentation.screen.onboarding.goal.presenter.GoalIntakePresenter
import velrato.android.aldeno.presentation.screen.onboarding.goal.view.GoalIntakeAdapter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class GoalIntakeFragment : BreadCrumbFragment(), GoalIntakePresenter.View {

    @Inject lateinit var presenter: GoalIntakePresenter
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    private lateinit var adapter: GoalIntakeAdapter

    override fun setupViews() {
    }

    override fun navigateNext() {
        getListener()?.onBackClicked()
    }

    /**
     * The click handler mutates items in place, so notifyDataSetChanged follows the submit to
     * force a full rebind that shows the changed selection flags.
     */
    override fun showGoals(goalItems: List<GoalIntakeItem>) {
        adapter.submitList(goalItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing before injection. first throws NoSuchElementException when no item is selected,
     * so one goal must be selected by now. Its id goes under the intake_selected_goal key before
     * navigating.
     */
    override fun loadContent() {
        if (::presenter.isInitialized) {
            presenter.apply {
                val selectedGoal = goalItems.first { it.selected }
                VelratoAppBase.getPrefs().setLong(
                    "intake_selected_goal",
                    selectedGoal.goal.id
                )
                view.navigateNext()
            }
        }
    }

    override fun getAnalyticsScreen() = AnalyticsScreen.INTAKE_GOAL

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_GOAL)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Injector.getFragmentComponent(this).inject(this)

        setTitle(R.string.intake_goal_title)
        val content = View.inflate(context, R.layout.fragment_intake_goal, null)
        setContentView(content)

        val layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.grid).layoutManager = layoutManager

        adapter = GoalIntakeAdapter(
            object : GoalIntakeAdapter.Listener {
                // Keeps a single selection: it clears every flag, marks the tapped item, then
                // sends the same list back through showGoals.
                override fun onItemClick(item: GoalIntakeItem) {
                    presenter.apply {
                        this.goalItems.forEach { it.selected = false } // uncheck others
                        item.selected = true
                        this.view.showGoals(this.goalItems)
                    }
                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.grid).adapter = adapter

        // Attached last, so any showGoals call the presenter makes finds the adapter already
        // initialized.
        presenter.attachView(this)
    }

    companion object
}
