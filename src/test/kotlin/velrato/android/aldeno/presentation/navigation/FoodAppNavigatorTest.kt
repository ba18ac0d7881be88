/*
 * Checks the FAB item that starts a separate food app under Robolectric. chooseNutrition logs the
 * home in through stored data, drains whatever the home started, opens the FAB's navigation list,
 * and clicks the row whose title is NUTRITION's. One test installs a fake package with a launcher
 * activity before that and expects the launcher to be started with no dialog. The other installs
 * nothing and expects a dialog whose OK button starts the store page and closes it. Started
 * activities are read from the application's queue.
 */
package velrato.android.aldeno.presentation.navigation

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase

/** I1: the FAB item NUTRITION (the deep link /fitness/app/food) starts the separate food app, or offers its store page when it is not installed. */
@RunWith(RobolectricTestRunner::class)
class FoodAppNavigatorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the package name is read from resources only when a test first uses it.
     */
    private val foodPackage by lazy { app.getString(R.string.food_app_package_name) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The member home, logged in as the log-in stores it, with the FAB's NUTRITION item chosen. */
    private fun chooseNutrition(): HomeActivity {
        val club = velrato.android.common.domain.model.club.ClubMapper().apply {
            clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
            clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
        }.fromJsonModel(velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
        velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        kotlinx.coroutines.runBlocking { // the weight metric's definition, as the login sync stores it: the home's progress card shows weight
            velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions(listOf(
                velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition("weight", "Weight",
                    velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition.UnitType.WEIGHT,
                    "kg", "lbs", 1, 400, velrato.android.common.presentation.widget.picker.Increment(0.1f, "%.1f"), false, false))).execute()
        }
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic)
        // setup() runs create, start and resume. The stored log-in above decides that the home is
        // shown rather than the log-in screen.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, false)).setup().get()
        idle()
        // Drains the application's queue of started activities, so the later nextStartedActivity
        // reads see only what NUTRITION started.
        generateSequence { shadowOf(app).nextStartedActivity }.toList() // what the home itself started
        // The FAB opens the navigation list that holds the items.
        home.findViewById<View>(R.id.fab_button).performClick()
        idle()
        val list = home.findViewById<ViewGroup>(R.id.navigation_list)
        // Finds the row by its title text, not by position. single fails if no row, or more than
        // one row, carries NUTRITION's title.
        val nutrition = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.navigation_title)?.text == home.getString(NavigationItem.NUTRITION.titleId) }
        // The click is on the row's card view, which is the view that acts on the choice.
        nutrition.findViewById<View>(R.id.card).performClick()
        idle()
        return home
    }

    @Test
    fun `nutrition starts the installed food app`() {
        // The launcher activity's class name is the package name plus .Main, for example p.Main
        // for a package p.
        val launcher = ComponentName(foodPackage, "$foodPackage.Main")
        // Registers the package and an activity with a MAIN/LAUNCHER filter, so a launch-intent
        // lookup for the food package finds this component.
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = foodPackage })
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        chooseNutrition()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(launcher, started.component)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun `without the food app nutrition offers its store page`() {
        chooseNutrition()
        // With no food app, nothing is started before the user answers the dialog.
        assertNull(shadowOf(app).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.food_app_not_installed), dialog.findViewById<TextView>(R.id.text).text.toString())
        dialog.findViewById<View>(R.id.button_ok).performClick()
        idle()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store is opened through a market details URI that names the food package as its id.
        assertEquals("market://details?id=$foodPackage", store.dataString)
        // The OK button also closes the dialog.
        assertFalse(dialog.isShowing)
    }
}
