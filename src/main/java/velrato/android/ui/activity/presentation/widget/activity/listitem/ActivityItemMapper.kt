/*
 * Reads the columns of the cursor's current row and turns them into display values for an activity
 * list item, so the caller positions the cursor first. Most getters read one column by name.
 * getSets builds a summary text whose form depends on the activity type and set type, and
 * getActivityThumbnail picks a thumbnail by the user's avatar type. The injected fields must be
 * set before these two are called.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Reads the values of an activity list item from a cursor.
 */
open class ActivityItemMapper @Inject constructor() : Mapper() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * The non-null assertion throws if the name column is null.
     */
    fun getName(cursor: Cursor): String = CursorHelper.getString(cursor, "name")!!

    fun getEquipment(cursor: Cursor): String? = CursorHelper.getString(cursor, "equipment")


    /**
     * Returns an empty string for activity types other than 0 and 1, and for set types other than
     * REPS and SECONDS.
     */
    open fun getSets(cursor: Cursor): String {
        val stringBuilder = StringBuilder()

        when (getActivityType(cursor)) {
            0 -> { // Regularly recorded
                // The stored duration is read as seconds and formatted in the very short form.
                val duration = Duration(
                    CursorHelper.getLong(cursor, ActivityTable.DURATION),
                    TimeUnit.SECONDS
                )
                stringBuilder.append(
                    durationFormatter.format(
                        duration,
                        DurationFormatter.DurationFormat.VERY_SHORT
                    )
                )
            }

            1 -> { // Weight lifting
                when (CursorHelper.getInt(cursor, ActivityTable.SET_TYPE).let {
                    SetType.fromId(
                        it
                    )
                }) {
                    SetType.REPS -> {
                        val reps = BitFiddling.unpackIntArray(
                            CursorHelper.getBlob(
                                cursor,
                                ActivityTable.REPS
                            )
                        )
                        // Each count is followed by a space, so the finished text keeps a trailing
                        // space.
                        reps.forEach {
                            // Add "x reps" to the text
                            stringBuilder
                                .append(resourceRetriever.getString(R.string.reps, it))
                                .append(' ')
                        }
                    }

                    SetType.SECONDS -> {
                        val seconds =
                            CursorHelper.getIntArray(cursor, ActivityTable.SECONDS_IN_SETS)
                        // For example, set times of 30 and 45 give the text "30s 45s " with a
                        // trailing space.
                        seconds.forEach {
                            // Add "x s" to the text
                            stringBuilder.append(it)
                                .append("s")
                                .append(' ')
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }

        return stringBuilder.toString()
    }


    fun getActivityThumbnail(cursor: Cursor): String {

        val isFemale = userDetails.avatarType == AvatarType.FEMALE
        val femaleThumb = CursorHelper.getString(
            cursor,
            "thumbnail_female"
        )
        val maleThumb = CursorHelper.getString(
            cursor,
            "thumbnail"
        )

        // The female thumbnail wins when it is non-empty and either the user is female or the male
        // thumbnail is empty. For example, a male user with female "f" and male null gets "f",
        // while a female user whose female thumbnail is empty gets the male one.
        return if (!femaleThumb.isNullOrEmpty() && (isFemale || maleThumb.isNullOrEmpty())) {
            femaleThumb!!
        } else {
            // The non-null assertion throws when the female thumbnail is empty or null and the
            // male one is null.
            maleThumb!!
        }
    }

    fun getActivityId(cursor: Cursor): Long = CursorHelper.getLong(cursor, "_id")

    fun getActivityDefinitionId(cursor: Cursor): Long = CursorHelper.getLong(cursor, "actdefid")

    // Weight lifting = 1, recorded = 0
    fun getActivityType(cursor: Cursor): Int = CursorHelper.getInt(cursor, "activitytype")

    fun isPro(cursor: Cursor): Boolean = CursorHelper.getBoolean(cursor, "pro")
}
