/*
 * Reads the current user's diary events from the local database as DiaryEventItem objects, and
 * marks activities linked to recent events as done. Each query is built with SqlQueryBuilder and
 * run through SelectDatabaseOperation. Each result row is then mapped by a cursor mapper: the
 * injected DiaryEventItemMapper for events, or the nested DiaryEventIdMapper for plain event ids.
 * Injection must set the fields before any method is called, because every query filters on
 * userDetails.userId. markEventActivitiesInPast3MonthsDone passes the result of the id query to
 * MarkActivitiesDoneByEventId.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import android.database.Cursor
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activity.operation.MarkActivitiesDoneByEventId
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapCursorWith
import javax.inject.Inject

class DiaryEventItemInteractor
    @Inject
    constructor() {
        // Reads columns by name, so it depends on the select list in
        // getDiaryDayEventItemsForTimeframe: the club_event columns plus name, still and
        // heart_rate.
        @Inject
        lateinit var mapper: DiaryEventItemMapper

        @Inject
        lateinit var userDetails: UserDetails

        @Inject
        lateinit var activityDataMapper: ActivityDataMapper

        // Returns the user's non-deleted events whose start lies between startTimestamp and
        // endTimestamp, both ends inclusive, sorted by start in ascending order; a null
        // endTimestamp removes the upper bound, so every later event is included.
        suspend fun getDiaryDayEventItemsForTimeframe(
            startTimestamp: Timestamp,
            endTimestamp: Timestamp?,
        ): List<DiaryEventItem> {
            // Every join is a left join, so an event without a definition, activity instance or
            // training session still gives a row, with nulls in those columns. An event with
            // several matching actinst rows gives one row per match. A session activity is linked
            // through either the local _id or the remote actinstid.
            val rawActivitiesJoin =
                listOf(
                    " left join activitydef on",
                    " (",
                    " activitydef.actdefid",
                    " = ",
                    " club_event.activity_definition_id",
                    " )",
                    " left join actinst as actinst on",
                    " (",
                    " actinst.${ActivityTable.EVENT_ID} = club_event.event_id",
                    " )",
                    " left join training_session_activity_instance as tsa on",
                    " (",
                    " tsa.local_id = actinst._id",
                    " or",
                    " tsa.remote_id = actinst.actinstid",
                    " )",
                    " left join training_session as ts on",
                    " (",
                    " tsa.training_session_guid = ts.guid",
                    " )",
                ).joinToString("")
            val query =
                SqlQueryBuilder()
                    .apply {
                        // heart_rate comes only from the joined training session; the mapper turns
                        // it into a present-or-absent flag.
                        selectColumns(
                            "club_event.*",
                            "name",
                            "still",
                            "ts.heart_rate",
                        )
                        from("club_event")
                        appendRaw(rawActivitiesJoin)
                        where("club_event.user_id")
                        equalTo(userDetails.userId)
                        and("start")
                        greaterThanOrEqual(startTimestamp.toMillis())
                        // The upper bound is added only when an end is given.
                        endTimestamp?.let {
                            and("start")
                            lessThanOrEqual(it.toMillis())
                        }
                        and("club_event.deleted")
                        equalTo(0)
                        orderBy("start" + " ASC")
                    }.build()
            return SelectDatabaseOperation(query).execute().mapCursorWith(mapper)
        }

        // Collects ids of events whose linked activity instances are undone (done = 0) and belong
        // to the user, with start between Timestamp.startOfDayOffset(-90) and the current time.
        // Because the query starts from actinst, an event with three undone activities returns its
        // id three times.
        suspend fun getUndoneEventIdsFromPast90Days(): List<String> {
            val startTimestamp = Timestamp.startOfDayOffset(-90)
            val endTimestamp = Timestamp.now()
            val query =
                SqlQueryBuilder()
                    .apply {
                        selectColumns("club_event.event_id ")
                        from("actinst")
                        appendRaw(
                            listOf(
                                " left join club_event on",
                                " (",
                                " club_event.event_id",
                                " = ",
                                " actinst." + ActivityTable.EVENT_ID,
                                " )",
                            ).joinToString(""),
                        )
                        where("actinst." + ActivityTable.USER_ID)
                        equalTo(userDetails.userId)
                        and(ActivityTable.DONE)
                        equalTo(0)
                        and("start")
                        greaterThanOrEqual(startTimestamp.toMillis())
                        and("start")
                        lessThanOrEqual(endTimestamp.toMillis())
                    }.build()
            return SelectDatabaseOperation(query).execute().mapCursorWith(DiaryEventIdMapper())
        }

        // Reads only event_id; a row with a null event_id makes the !! throw a
        // NullPointerException, which aborts the whole mapping.
        class DiaryEventIdMapper : Mapper(), Mapper.CursorMapper<String> {
            override fun fromCursor(cursor: Cursor): String = CursorHelper.getString(cursor, "event_id")!!
        }

        // Ids are fetched first and then handed over as one list; an empty list is still passed to
        // MarkActivitiesDoneByEventId.
        suspend fun markEventActivitiesInPast3MonthsDone() {
            MarkActivitiesDoneByEventId(getUndoneEventIdsFromPast90Days()).execute()
        }
    }
