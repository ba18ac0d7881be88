/*
 * Stores three achievement definitions and one instance, then opens AchievementActivity with
 * extra_achievement_id 1, as the deep link does. Definition 3 has its last flag set to true and is
 * expected not to be listed, so the grid settles at two items. The only instance is for definition
 * 2, so "First run" is expected before "Marathon", and id 1 is expected to open an
 * AchievementDialog. waitFor idles the main looper and polls for up to 30 seconds until the
 * adapter holds two items.
 */
package velrato.android.features.achievements.presentation.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.achievements.domain.db.achievementdefinition.operation.ReplaceAchievementDefinition
import velrato.android.features.achievements.domain.db.achievementinstance.operation.ReplaceAchievementInstance
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinition
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstance
import velrato.android.features.achievements.presentation.widget.AchievementDialog

/** E7: the achievements deep link (Navigator.openAchievement) shows the stored badges and opens the one it names. */
@RunWith(RobolectricTestRunner::class)
class AchievementActivityTest {

    @Test
    fun `the achievements screen shows the stored badges, achieved first, and opens the named one`() {
        ReplaceAchievementDefinition(listOf(
            AchievementDefinition(1, "Marathon", "You ran a marathon", "Run a marathon", "badge_1", false),
            AchievementDefinition(2, "First run", "You ran", "Go for a run", "badge_2", false),
            AchievementDefinition(3, "Gone", "", "", "badge_3", true),
        )).asSingle().toBlocking().value()
        // Definition 2 is the only one with an instance, timestamped now, which makes it the
        // achieved badge.
        ReplaceAchievementInstance(listOf(AchievementInstance(2, 100, false, Timestamp.factory.now(), false)))
            .asSingle().toBlocking().value()

        val app = RuntimeEnvironment.getApplication()
        // Names badge 1, Marathon, as the one whose dialog should open.
        val intent = Intent(app, AchievementActivity::class.java).putExtra("extra_achievement_id", 1L)
        val activity = Robolectric.buildActivity(AchievementActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.grid)
        waitFor { grid.adapter!!.itemCount == 2 }
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 2000)
        // The !! fails if either of the two positions has no bound holder.
        val names = (0 until 2).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.ach_name).text.toString() }
        assertEquals(listOf("First run", "Marathon"), names)
        // The latest dialog has to be the achievement dialog opened for id 1, and it must still be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() is AchievementDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // One last idle and check after the deadline, so a condition met right at the end still
        // passes. Otherwise it fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out", condition())
    }
}
