/*
 * Lists the presenter's workout previews in a workout collection card and hides the card when
 * there are none or the load fails. injectDependencies fills the presenter, and initView adds the
 * "show all" button and binds this card as the presenter's view. Every resume reloads the list.
 */
package velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.workout.browser.overview.view.WorkoutCollectionView
import velrato.android.aldeno.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class WorkoutsLibraryCard  : WorkoutCollectionView, WorkoutsLibraryCardPresenter.View {

    @Inject lateinit var presenter: WorkoutsLibraryCardPresenter

    override fun onWidgetResumed() {
        setTitle(resources.getString(R.string.workout_library))
        // Runs on every resume, so edits made on other screens appear when the card returns.
        presenter.loadData()
    }

    override fun initView() {
        super.initView()
        setActionButton(resources.getString(R.string.show_all)) {
            presenter.navigator.openWorkoutOverview(Timestamp.now(), null)
        }
        // Set here, before onWidgetResumed runs loadData, so the presenter's callbacks have a view
        // to report to.
        presenter.view = this
    }

    override fun injectDependencies() {
        // Must run before initView, which reads the lateinit presenter and would otherwise throw.
        Injector.viewComponent(this).inject(this)
    }

    override fun setItems(items: List<ListItem>) {
        // The adapter takes the whole list and redraws it.
        adapterCompact.setItems(items)
    }

    override fun showContent() {
        show()
    }

    override fun showEmptyState() {
        // Hides the whole card rather than showing an empty placeholder.
        hide()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
