/*
 * Draws a card with a fixed title and a static inflated layout, and makes the whole card a tap
 * target that opens the activity browser through the presenter's navigator. Nothing is loaded, so
 * the card always reports content and has nothing to update. setupViews injects the presenter, so
 * it must run before onCardShown, which reads the lateinit presenter.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coach.activitylibrary.presenter.ActivityLibraryCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Home card for the coach mode, so the coach can access the activity library.
 */
class ActivityLibraryCard : BaseCardView, ActivityLibraryCardPresenter.View {

    @Inject lateinit var presenter: ActivityLibraryCardPresenter

    override fun onCardShown() {
        setTitle(resources.getString(R.string.activity_library))

        // Inflated without a parent; setContentView then places it in the card.
        val activityLibraryView = View.inflate(context, R.layout.widget_activity_library, null)
        setContentView(activityLibraryView)

        setCardClickListener {
            // The library opens with its search bar, filters and previews; one activity is
            // picked at a time.
            presenter.mNavigator.openActivityBrowser(
                    prefilledQuery = null,
                    enableMultiSelect = false,
                    enablePreview = true,
                    enableFilters = true,
                    showGpsTrackableOnly = false,
                    enableSearchBar = true,
                    flowConfig = ActivityFlowConfig.Builder().apply {
                        // Built inside the click listener, so the date is taken at tap time, not
                        // when the card was shown.
                        timestamp = Timestamp.Factory.today()
                        showTimerFlag = true
                        showFooterFlag = true
                        showProgressFlag = true
                    }.build())
        }

        presenter.apply {
        }
    }

    override fun updateContent() {

    }

    /**
     * Always true, so the card is shown even with no data.
     */
    override fun hasContent(): Boolean {
        return true
    }

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
