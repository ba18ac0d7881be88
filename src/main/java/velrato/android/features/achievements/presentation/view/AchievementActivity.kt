/*
 * Activity that hosts the achievements grid and implements the presenter's View. onCreate builds
 * the Dagger component, takes the presenter from it, sets up the toolbar, the system bars and a
 * three-column grid, and attaches the presenter last. Resume and pause switch the presenter's
 * click and sync subscriptions on and off. An intent extra picks an achievement whose dialog opens
 * on arrival.
 */
package velrato.android.features.achievements.presentation.view

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.component.DaggerAchievementsActivityComponent
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter
import velrato.android.features.achievements.presentation.widget.AchievementDialog
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_achievements.*
import javax.inject.Inject

class AchievementActivity : BaseActivity(), AchievementPresenter.View {

    @Inject
    lateinit var presenter: AchievementPresenter
    lateinit var adapter: AchievementAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievements)

        val component = DaggerAchievementsActivityComponent.builder()
            .applicationComponent(CommonInjector.instance.applicationComponent())
            .activityModule(ActivityModule(this))
            .build()

        // The presenter comes from the component's accessor, not from member injection of this
        // activity.
        presenter = component.achievementPresenter()

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        grid.bindScrollElevation(toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        grid.layoutManager = GridLayoutManager(this, 3)
        grid.itemAnimator = DefaultItemAnimator()

        adapter = AchievementAdapter()
        grid.adapter = adapter
        grid.applyEndInsets()

        // Must come after the adapter is created, because attachView starts a load that ends in
        // showAchievements writing to the lateinit adapter.
        presenter.attachView(this)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onPause() {
        super.onPause()
        // clear() unsubscribes the click subscription but leaves the composite usable, so onResume
        // can add a new one.
        presenter.subscription.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun setToolbarTitle() {
        supportActionBar!!.title = getString(R.string.achievements_title)
    }

    override fun getAchievementId(): Long {
        // Returns 0 when the extra is absent, which the presenter treats as no achievement to
        // open.
        return intent.getLongExtra(ACHIEVEMENT_ID_EXTRA, 0)
    }
    override fun showAchievements(list: List<Achievement>) {
        adapter.items = list
        adapter.notifyDataSetChanged()
    }

    override fun showAchievementDialog(achievement: Achievement) {
        val achievementDialog = AchievementDialog(this, achievement)
        achievementDialog.show()
    }

    companion object {
        /**
         * Preference key under which the presenter stores the last visit time in milliseconds.
         */
        const val PREF_LAST_VISITED_ACHIEVEMENTS = "achievements_last_visited"

        const val ACHIEVEMENT_ID_EXTRA = "extra_achievement_id"
    }
}
