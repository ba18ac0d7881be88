/*
 * One Func1 whose behaviour is picked by an integer mode, with a shared instance per mode in the
 * companion object so that Rx chains can reuse them. Each mode casts the incoming response to the
 * type it expects, so a mismatched input throws ClassCastException inside the chain and surfaces
 * as an error. Results range from fixed values such as 1, 0 or true to conversions of lists,
 * cursors, activities and an API response body.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.coaching.domain.model.client.CoachClient
import android.database.Cursor

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem

import org.json.JSONObject

import rx.functions.Func1

class SyncResponseMapper(private val mode: Int) : Func1<Any?, Any?> {

    companion object {
        val UNIT_TO_ONE = SyncResponseMapper(0)
        val UNIT_TO_ONE_REPEAT = SyncResponseMapper(1)
        val ACTIVITY_INFOS_TO_ACTIVITIES = SyncResponseMapper(2)
        val FIRST_REPS_ACTIVITY = SyncResponseMapper(3)
        val LIST_FIRST_OR_NULL = SyncResponseMapper(4)
        val LIST_FIRST_CHALLENGE = SyncResponseMapper(5)
        val LIST_FIRST_SCHEDULE_EVENT_JSON = SyncResponseMapper(6)
        val LIST_FIRST_GROUP = SyncResponseMapper(7)
        val CURSOR_COUNT = SyncResponseMapper(8)
        val LIST_TO_ZERO = SyncResponseMapper(9)
        val LIST_TO_TRUE = SyncResponseMapper(10)
        val SOCIAL_UPDATES_TO_STREAM_ITEMS = SyncResponseMapper(11)
        val CLUB_TO_ID = SyncResponseMapper(12)
        val INTEGER_TO_TRUE_A = SyncResponseMapper(13)
        val INTEGER_TO_TRUE_B = SyncResponseMapper(14)
        val INTEGER_TO_TRUE_C = SyncResponseMapper(15)
        val INTEGER_TO_TRUE_D = SyncResponseMapper(16)
        val COACH_CLIENT_LIST_MODEL = SyncResponseMapper(17)
        val ACTIVITY_NOT_NULL = SyncResponseMapper(18)
        val LIST_FIRST_SCHEDULE_EVENT = SyncResponseMapper(19)
        val MESSAGE_SUMMARY = SyncResponseMapper(20)
        val ACTIVITY_TO_LIST = SyncResponseMapper(21)
        val API_RESPONSE_INVITE_CODE = SyncResponseMapper(22)
    }

    override fun call(response: Any?): Any? {
        return when (mode) {
            // Modes 0 and 1 behave the same: they accept only Unit and emit 1, like the counting
            // steps in the user settings tasks.
            0 -> {
                response as Unit;
                1
            }
            1 -> {
                response as Unit;
                1
            }
            2 -> {
                val activityInfos = response as List<ActivityInfo>;
                val activities = ArrayList<Activity>(activityInfos.size);
                for (info in activityInfos) {
                    // The !! throws NullPointerException when any info has no activity, which
                    // fails the whole list instead of skipping that entry.
                    activities.add(info.activity!!)
                };
                activities
            }
            // Yields the first activity that has the REPS set type and is done, or null when none
            // matches or the list is empty.
            3 -> (response as List<Activity>).firstOrNull { it.setType == SetType.REPS && it.isDone };
            4 -> (response as List<*>).firstOrNull();
            // Unlike modes 4 and 7, first() throws NoSuchElementException on an empty list; modes
            // 6 and 19 do the same.
            5 -> (response as List<*>).first() as Challenge;
            6 -> (response as List<*>).first() as ScheduleEventJsonModel;
            7 -> (response as List<*>).firstOrNull() as Group?;
            8 -> {
                val cursor = response as Cursor?;
                // A null cursor gives 0; otherwise the result is its row count, so a cursor with 3
                // rows gives 3.
                if (cursor != null && cursor.count > 0) cursor.count else 0
            }
            9 -> {
                // The cast only checks that the input is a list; its contents are ignored and the
                // fixed result is returned straight from call.
                response as List<*>
                return 0
            }
            10 -> {
                response as List<*>
                return true
            }
            11 ->
                (response as List<SocialUpdate>).map { StreamItem(it) };
            12 -> (response as Club).id;
            13 -> {
                // Modes 13 to 16 are identical: any Int, 0 included, maps to true.
                response as Int
                true
            }
            14 -> {
                response as Int
                true
            }
            15 -> {
                response as Int
                true
            }
            16 -> {
                response as Int
                true
            }
            17 -> @Suppress("UNCHECKED_CAST") CoachClientListModel.toClientListItems(response as List<CoachClient>)
            18 -> (response as Activity?) != null
            19 -> (response as List<*>).first() as ScheduleEvent?;
            // A null message passes through as null instead of throwing.
            20 -> (response as Message?)?.toModel(true);
            21 -> listOf(response as Activity);
            else -> {
                // Mode 22 and any unknown mode parse the response body as JSON and read
                // result.invite_code, so a body of {"result":{"invite_code":"A1"}} yields "A1"; a
                // missing key throws JSONException.
                JSONObject((response as ApiResponse?)?.responseBody).getJSONObject("result").getString("invite_code");
            }
        };
    }
}
