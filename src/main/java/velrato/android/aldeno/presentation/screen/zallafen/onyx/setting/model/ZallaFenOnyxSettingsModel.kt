/*
 * Builds a ZallaFenOnyxSettings snapshot from the user details and the scale, and writes edits
 * back. Gender and birthday go through UserDetails, while height and activity level go straight
 * into the app prefs. The presenter reloads after every save, so each save must be visible to the
 * next loadSettings call. Every read and write here is synchronous.
 */
package velrato.android.aldeno.presentation.screen.zallafen.onyx.setting.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel
import velrato.android.coaching.domain.db.client.CoachClientRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Reads and stores the scale settings: gender, birthday and height live in the user's profile,
 * the activity level with the scale.
 */
class ZallaFenOnyxSettingsModel @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var zallaFenOnyx: ZallaFenOnyx

    @Inject
    lateinit var coachClientRepository: CoachClientRepository

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun loadSettings(): ZallaFenOnyxSettings {
        // The stored birth date is parsed as day-month-year, for example "03-07-1990". A missing
        // or unparsable value gives a null birthday instead of an error.
        val birthday = try {
            SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(userDetails.birthDate)?.let { Timestamp.fromMillis(it.time) }
        } catch (e: Exception) {
            null
        }
        return ZallaFenOnyxSettings(
            gender = userDetails.gender,
            birthday = birthday,
            age = userDetails.age,
            heightFormatted = userDetails.getFormattedHeight(),
            activityLevel = zallaFenOnyx.getDailyActivityLevel(),
        )
    }

    fun saveGender(gender: Gender) {
        userDetails.setGender(gender)
    }

    fun saveBirthday(birthday: Calendar) {
        userDetails.setBirthDate(birthday)
    }

    /**
     * The profile keeps the length in centimetres.
     */
    fun saveHeight(height: Height) {
        // Inches are converted at 2.54 cm each, so 70 in is stored as 177.8. Any other unit is
        // stored unchanged as a float.
        val centimetres = if (height.unit == HeightUnit.INCH) height.value * 2.54f else height.value.toFloat()
        VelratoAppBase.prefs.saveFloat("profile.length", centimetres)
    }

    fun saveActivityLevel(activityLevel: ZallaFenOnyxActivityLevel) {
        // Only the level's id is stored, as an Int.
        VelratoAppBase.prefs.putInt("device.neo_health_onyx.daily_target", activityLevel.id)
    }
}
