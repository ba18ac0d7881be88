/*
 * Shows the user's plan as habit, workout and nutrition cards under a toolbar that reacts to
 * scrolling. Each resume logs the screen and refreshes all three cards. On pause the workouts card
 * reloads. Closing the screen plays a slide-out-to-the-right animation.
 */
package velrato.android.aldeno.presentation.screen.myplan.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.view.NutritionPlanCard
import velrato.android.aldeno.presentation.widget.discoverworkouts.view.WorkoutsCard
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class MyPlanActivity : BaseActivity() {

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * overridePendingTransition runs after super.finish so that closing uses these animations in
     * place of the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_plan)
        // Injection must happen before onResume, which reads analyticsInteractor.
        Injector.obtain(this).inject(this)

        // Set up the toolbar
        setSupportActionBar(findViewById(R.id.toolbar) as BrandAwareToolbar)
        displayBackArrow(findViewById(R.id.toolbar) as BrandAwareToolbar)
        (findViewById(R.id.toolbar) as BrandAwareToolbar).setTitle(R.string.my_plan)
        (findViewById(R.id.toolbar) as BrandAwareToolbar).setToolbarTopPadding()
        (findViewById(R.id.scroll_view) as NestedScrollView).bindNestedScrollListener(findViewById(R.id.toolbar) as BrandAwareToolbar)
        // The transparent navigation bar variant is used, with a half-transparent white colour
        // over the screen container.
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById(R.id.screen_container) as ConstraintLayout)
    }

    override fun onPause() {
        // The workouts card is reloaded here, and refresh is called on it again in onResume.
        super.onPause()
        (findViewById(R.id.discover_workouts) as WorkoutsCard).reloadWorkouts()
    }

    override fun onResume() {
        super.onResume()
        // This logs the screen on every resume, then refreshes the cards so they show current data
        // when the user returns.
        analyticsInteractor.trackScreen(AnalyticsScreen.MY_PLAN)
        (findViewById(R.id.habit_plan_card) as HabitPlanOverviewWidget).refresh()
        (findViewById(R.id.discover_workouts) as WorkoutsCard).refresh()
        (findViewById(R.id.nutrition_plan_card) as NutritionPlanCard).refresh()
    }

    companion object
}
