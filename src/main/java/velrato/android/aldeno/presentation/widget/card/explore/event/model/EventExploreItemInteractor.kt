/*
 * Builds the list of upcoming schedule events for an explore card. getEvents takes events from
 * getUpcomingEvents, which reads JSON strings cached under a per-club key or fetches them through
 * ScheduleRetrieveInteractor and writes them back under the same key. Either way the raw models go
 * through ScheduleEventMapper. getEvents then filters, sorts and dedupes the mapped events. It
 * moves the event whose activity definition matches the user's latest joined club event to the
 * front, then applies the optional limit.
 */
package velrato.android.aldeno.presentation.widget.card.explore.event.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper
import velrato.android.aldeno.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class EventExploreItemInteractor @Inject constructor() {
    @Inject
    lateinit var retrieveInteractor: ScheduleRetrieveInteractor
    @Inject
    lateinit var eventMapper: ScheduleEventMapper
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * All work, including the cache, the network and the database, runs on the IO dispatcher.
     */
    suspend fun getEvents(limit: Int?, forceRefresh: Boolean): List<ScheduleEvent> = withContext(Dispatchers.IO) {
        val eventList = getUpcomingEvents(forceRefresh)
            // we need the names for the list
            .filter { it.activityDefinition != null }
            // earliest events first
            .sortedBy { it.eventStart.getMillis() }
            // prevent duplicates
            .distinctBy { it.activityDefinition!!.remoteId }
            // is member of, move to start of the list
            .toMutableList()

        // Example: for [A, B, C] where C matches, index 2 gives [C, A, B]. Index 0 means the event
        // is already first, and -1 means no match, so the list is unchanged in both cases.
        findMostRecentJoinedClubEvent()?.let { clubEventActivityId ->
            val moveIndex = eventList.indexOfFirst { it.activityDefinition!!.remoteId == clubEventActivityId }
            if (moveIndex > 0) {
                val eventToMove = eventList.removeAt(moveIndex)
                eventList.add(0, eventToMove)
            }
        }

        // A null limit returns the whole list. With limit 10 and 4 events, minOf gives 4, so all 4
        // are returned.
        return@withContext limit?.let { eventList.take(minOf(eventList.size, it)) } ?: eventList
    }

    private suspend fun getUpcomingEvents(forceRefresh: Boolean): List<ScheduleEvent> {
        // use cached events unless a refresh is forced or they have expired
        val eventsJson = if (!forceRefresh && !VelratoAppBase.cache().valueHasExpired(getExploreEventsCacheKey())) {
            val cachedEvents = VelratoAppBase.cache().valueAsStringSet(getExploreEventsCacheKey(), emptySet())
            val adapter = createEventJsonAdapter()
            // Entries the adapter parses to null are dropped.
            cachedEvents.mapNotNull { adapter.fromJson(it) }
        } else {
            // load all events from min to max timestamp
            val now = Timestamp.now()
            var max = now
            // When day view is enabled, max stays equal to now. Otherwise the range ends at
            // startOfDayOffset(7).
            if (!clubFeatures.isScheduleDayViewEnabled) {
                max = Timestamp.startOfDayOffset(7)
            }

            val events = retrieveInteractor.retrieveEvents(userDetails.selectedClubId, now, max)

            val adapter = createEventJsonAdapter()
            // Converting to a set collapses events whose JSON is identical.
            val jsonEvents = events.map { adapter.toJson(it) }.toSet()
            VelratoAppBase.cache().setValueAsStringSet(getExploreEventsCacheKey(), jsonEvents)
            events
        }

        return eventMapper.fromJsonModelAndActivityDefinitionRetroFit(eventsJson)
    }

    /**
     * Reads the activity_definition_id of the user's latest club_event row for the selected club,
     * ordered by start. It returns null when there is no such row.
     */
    private suspend fun findMostRecentJoinedClubEvent(): Long? {
        val query = SqlQueryBuilder()
            .selectColumns("activity_definition_id")
            .from("club_event")
            .where("user_id").equalTo(userDetails.userId)
            .and("club_id").equalTo(userDetails.selectedClubId)
            .orderBy("start DESC")
            .limit(1)
            .build()
        var clubActivityId: Long? = null

        val cursor = SelectDatabaseOperation(query).execute()
        if (cursor.moveToFirst()) {
            clubActivityId = CursorHelper.getLong(cursor, "activity_definition_id")
        }
        cursor.close()

        return clubActivityId
    }

    /**
     * The key includes the selected club id, so each club has its own cache entry.
     */
    fun getExploreEventsCacheKey() = "explore_schedule_events_json.${userDetails.selectedClubId}"

    /**
     * Builds a new Moshi instance on every call, for both reading and writing the cache.
     */
    fun createEventJsonAdapter(): JsonAdapter<SchedeleEventJsonModelRetroFit> {
        val moshi = Moshi.Builder().build()
        return moshi.adapter(SchedeleEventJsonModelRetroFit::class.java)
    }
}
