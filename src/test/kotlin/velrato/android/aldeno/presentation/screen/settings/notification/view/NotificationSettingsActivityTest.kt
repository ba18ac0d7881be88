package velrato.android.aldeno.presentation.screen.settings.notification.view

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.domain.reminder.AlarmReceiver
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase

/** K3: switching the workout reminder on sets its daily alarm (request code 192671) for AlarmReceiver; off cancels it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {


    @Test
    fun `the workout reminder switch sets and cancels the reminder alarm`() {
        storeClub()
        VelratoAppBase.prefs.saveEmail("anna@example.com")
        VelratoAppBase.prefs.savePassword("secret12")
        VelratoAppBase.prefs.saveString("profile.authtype", velrato.android.common.domain.prefs.VelratoPrefs.authTypeBasic) // as the log-in stores it
        val app = RuntimeEnvironment.getApplication()
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java, Intent(app, NotificationSettingsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val reminder = activity.findViewById<CompoundButton>(R.id.settings_checkbox_reminder_workout)
        reminder.isChecked = false
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(alarms.peekNextScheduledAlarm())

        reminder.isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        val alarm = alarms.peekNextScheduledAlarm()
        assertNotNull(alarm)
        // at the user's reminder time of day
        val at = java.util.Calendar.getInstance().apply { timeInMillis = alarm!!.triggerAtTime }
        assertEquals(VelratoAppBase.prefs.getOrSetInt("usersettings.reminder.workout.hourofday", -1), at.get(java.util.Calendar.HOUR_OF_DAY))
        assertEquals(VelratoAppBase.prefs.getOrSetInt("usersettings.reminder.workout.minute", -1), at.get(java.util.Calendar.MINUTE))
        val fires = shadowOf(alarm!!.operation)
        assertTrue(fires.isBroadcast)
        assertEquals(192671, fires.requestCode)
        assertEquals(AlarmReceiver::class.java.name, fires.savedIntent.component!!.className)

        reminder.isChecked = false
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(alarms.peekNextScheduledAlarm())
    }
}

/** The member's club row and primary club, as the login sync's club download stores them. */
private fun storeClub() {
    val club = velrato.android.common.domain.model.club.ClubMapper().apply {
        clubFeatureMapper = velrato.android.common.domain.model.club.feature.ClubFeatureMapper()
        clubSubscribedContentMapper = velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper()
    }.fromJsonModel(
        velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel().apply { id = 12; name = "Club Twelve"; url_id = "club12" })
    velrato.android.common.domain.db.club.operation.ReplaceClubs(listOf(club)).asSingle().toBlocking().value()
    VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
}
