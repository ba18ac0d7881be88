/*
 * Packs many unrelated Rx steps into one Func1 and picks the step to run by the integer id given
 * at construction. owner and arg1 are values captured when the object is built, and arg0 is the
 * item arriving from the Rx chain. Each branch casts these three to the types it expects, so an id
 * paired with the wrong captured values fails with a ClassCastException only when call runs. Some
 * branches return a Single and fit flatMap, while others return plain values or Unit and fit map.
 * The instance keeps no state between calls apart from captured objects that some branches mutate.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.note.MemberNoteDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers
import velrato.android.common.domain.db.fooddefinition.operation.InsertFoodDefinitionsIfNewer
import velrato.android.common.domain.db.user.operation.InsertUser
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.player._page.model.ActivityPlayerPageModel
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor
import velrato.android.aldeno.domain.googlefit.GoogleFitActivityInteractor
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MemberPictureInteractor
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelectInteractor
import velrato.android.aldeno.presentation.screen.group.membersearch.presenter.GroupMembersPresenter
import velrato.android.aldeno.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.aldeno.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorModel
import velrato.android.aldeno.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.functions.Func1

/**
 * One instance serves exactly one branch: id is fixed for its lifetime, and owner and arg1 are
 * read again on every call.
 */
class DispatchingFunc1(
    val owner: Any?,
    val arg1: Any?,
    val id: Int
) : Func1<Any?, Any?> {

    /**
     * Takes the String argument first and passes it on as arg1, so a caller holding a string can
     * still produce the same object as the primary constructor.
     */
    constructor(arg1: String, owner: Any?, id: Int) : this(owner, arg1, id)

    override fun call(arg0: Any?): Any? {
        // Ids 0 to 16 have their own branch; any other id, including negative ones, falls through
        // to the last branch.
        return when (id) {
            0 -> {
                val owner = owner as UnusedPlanDefinitionRepository
                val arg1 = arg1 as String
                val arg0 = arg0 as List<PlanDefinition>
                // arg1 is a comma-separated list of remote ids; "5,3" becomes [5, 3], and an empty
                // or non-numeric entry makes toLong throw NumberFormatException.
                val orderedIds = arg1.split(",").map { it.toLong() }
                // indexOf returns -1 for ids missing from the list, so those plans sort first,
                // keeping their incoming order because sortedBy is stable; remote ids 3, 5, 7 with
                // "5,3" come out as 7, 5, 3.
                arg0.sortedBy { orderedIds.indexOf(it.remoteId) }
            }

            1 -> {
                val owner = owner as MemberNoteDataMapper
                val arg1 = arg1 as List<Nothing>
                // The emitted value is only cast here; the notes written come from the captured
                // arg1.
                val arg0 = arg0 as Int?
                owner.insertNotes(arg1)
            }

            2 -> {
                val owner = owner as InsertFoodDefinitionsIfNewer
                val arg1 = arg1 as FoodDefinition
                // arg0 is the definition already stored locally, or null when there is none.
                val arg0 = arg0 as FoodDefinition?
                val oldTimestamp = arg0?.timestampEdit?.toMillis()
                val newTimestamp = arg1.timestampEdit.toMillis()
                // Only a strictly newer edit time replaces a stored row: old 1000 ms and new 2000
                // ms updates, while equal times skip and emit 0.
                val shouldUpdate = oldTimestamp == null || newTimestamp > oldTimestamp
                when {
                    shouldUpdate -> when (arg0) {
                        // With no stored row the list insert is used, while an existing row is
                        // updated under its own localId so that row keeps its identity.
                        null -> owner.dataMapper.insertOrUpdateFoodDefinitions(listOf(arg1))
                        else -> owner.dataMapper.insertOrUpdateFoodDefinition(arg1, arg0.localId)
                    }

                    else -> Single.just(0)
                }
            }

            3 -> {
                val owner = owner as InsertUser
                val arg1 = arg1 as User
                val arg0 = arg0 as Int?
                // throws when the club member mapper has not been injected
                owner.userDataMapper.clubMemberDataMapper
                // Writes the captured user's club members, whatever value was emitted.
                InsertClubMembers(arg1.clubMembers).asSingle()
            }

            4 -> {
                val owner = owner as ActivityPlayerPageModel
                val arg1 = arg1 as ActivityInfo
                val arg0 = arg0 as ActivityInfo
                // The double-bang makes a stored info without an activity throw a
                // NullPointerException here.
                val activity = arg0.activity!!
                                    val activityDate = activity.timestamp
                                    // Allows a local write only for an activity dated today or one
                                    // whose day has fully ended; one dated tomorrow fails both
                                    // tests, and a missing timestamp also skips the write.
                                    val shouldUpdateLocally = activityDate != null
                                            && (activityDate.isToday || Timestamp.Factory.now().isAfter(activityDate.endOfDay))

                                    if (shouldUpdateLocally) {
                                        // Stores the activity from the captured arg1, then maps
                                        // the update result through ReturnActivityInfo built from
                                        // the stored arg0.
                                        owner.activityDataMapper.updateActivity(arg1.activity!!)
                                                .map(owner.ReturnActivityInfo(arg0))
                                    } else {
                                        // Without a local write, the captured info is emitted
                                        // unchanged.
                                        Single.just(arg1)
                                    }
            }

            5 -> {
                val owner = owner as ActivityListItemLinkInteractor
                val arg1 = arg1 as MutableList<ListItem>
                // The emitted list is only cast; the order saved is that of the captured arg1.
                val arg0 = arg0 as List<*>?
                owner.orderInteractor.saveOrder(arg1)
            }

            6 -> {
                val owner = owner as GoogleFitActivityInteractor
                val arg1 = arg1 as Timestamp
                val arg0 = arg0 as Int?
                owner.storeDataForDay(arg1).toBlocking().value()
                // Returning Unit lets this branch run inside map instead of flatMap.
                Unit
            }

            7 -> {
                // Here owner holds the raw event JSON and arg0 holds the activity definitions to
                // match the events against.
                val owner = owner as List<ScheduleEventJsonModel>
                val arg1 = arg1 as ScheduleEventMapper
                                    val arg0 = arg0 as List<ActivityDefinition>
                                    val result = arrayListOf<ScheduleEvent>()
                                    val timestampFactory = Timestamp.Factory

                                    // Builds one ScheduleEvent per JSON event in input order; an
                                    // empty event list yields an empty result.
                                    owner.forEach { eventJson ->
                                        val activityDefinition = arg0.find {
                                            // remoteId is narrowed to Int before the comparison,
                                            // and find keeps only the first definition that
                                            // matches.
                                            it.remoteId.toInt() == eventJson.activityId
                                        }
                                        // An event with no matching definition is logged and still
                                        // added, with a null activityDefinition.
                                        if (activityDefinition == null) {
                                            Logger.logWithLoggerTag("Activity definition not found for eventId: ${eventJson.eventId}")
                                        }

                                        val externalLinkJsonModel = eventJson.externalLink
                                        // Absent link data stays null rather than becoming an
                                        // empty link.
                                        val externalLink = if (externalLinkJsonModel == null)
                                            null
                                        else
                                            ScheduleEvent.ExternalLink(externalLinkJsonModel.title, externalLinkJsonModel.url, externalLinkJsonModel.isVisibleBeforeBooking)

                                        val instructors = eventJson.instructors.map {
                                            // Instructor member ids are widened to Long to match
                                            // the ScheduleEvent field.
                                            ScheduleEvent.Instructor(it.memberId.toLong(), it.name, it.picture)
                                        }

                                        // Every integer flag becomes true only when it equals 1,
                                        // so 0 and values such as 2 both map to false; every time
                                        // field, cancelBeforeDuration included, is read as
                                        // seconds.
                                        result.add(ScheduleEvent(
                                            activityDefinition = activityDefinition,
                                            eventId = eventJson.eventId,
                                            attendees = eventJson.attendees,
                                            bookableFromTimestamp = timestampFactory.fromSeconds(eventJson.bookableFromTimestamp),
                                            bookableBeforeStartInSeconds = eventJson.bookableBeforeDuration,
                                            classLocation = eventJson.classLocation,
                                            // the JSON model carries no class location id
                                            classLocationId = "",
                                            classDescription = eventJson.description,
                                            enoughCredits = eventJson.enoughCredits,
                                            eventStart = timestampFactory.fromSeconds(eventJson.eventStart),
                                            eventEnd = timestampFactory.fromSeconds(eventJson.eventEnd),
                                            hideParticipantsAmount = eventJson.hideParticipantsAmount == 1,
                                            isFull = eventJson.isFull,
                                            hasInstructorImage = eventJson.isInstructorPic,
                                            maxAttendees = eventJson.maxAttendees,
                                            onlyManagersBookMembers = eventJson.onlyManagersBookMembers == 1,
                                            serviceCost = eventJson.serviceCost,
                                            serviceName = eventJson.serviceName,
                                            tooLateToBook = eventJson.isTooLate,
                                            joined = eventJson.joined == 1,
                                            canJoinWaitingList = eventJson.canJoinWaitingList,
                                            joinable = eventJson.joinable == 1,
                                            deleted = eventJson.deleted == 1,
                                            hideFromClientView = eventJson.hideFromClientView == 1,
                                            cancelBeforeDuration = timestampFactory.fromSeconds(eventJson.cancelBeforeDuration),
                                            cancelTimeMessage = eventJson.cancelTimeMsg,
                                            refundable = eventJson.isRefundable,
                                            scheduleId = eventJson.scheduleId,
                                            instructors = instructors,
                                            externalLink = externalLink,
                                            covid19BookingWarningEnabled = eventJson.covid19BookingWarningEnabled
                                        ))
                                    }

                                    // Callers receive an ArrayList they can modify further.
                                    result
            }

            8 -> {
                val owner = owner as AddCoachClientRemoteInteractor
                val arg1 = arg1 as CoachClient
                val arg0 = arg0 as ApiResponse
                // A malformed body and a body without a "result" object both raise JSONException,
                // and both end with a null object after the body is logged and the exception is
                // recorded.
                val jsonObject = try {
                    val requestBody = arg0.responseBody
                    Logger.logWithTag(arg0.requestUrl, "Request URL")
                    Logger.logWithTag(requestBody, "Response JSON")
                    JSONObject(requestBody).getJSONObject("result")
                } catch (e: JSONException) {
                    Logger.logWithLoggerTag("Parse error : " + arg0.responseBody)
                    Logger.recordException(e)
                    null
                }

                // member_id must be present; user_id and user_activation_pending are optional.
                if (jsonObject != null && jsonObject.has("member_id")) {
                    val memberId = jsonObject.getLong("member_id")
                    // optLong yields 0 when user_id is missing and optBoolean yields false, so a
                    // missing activation flag counts as not pending.
                    val userId = jsonObject.optLong("user_id")
                    val userActivationPending = jsonObject.optBoolean("user_activation_pending")
                    // A member id of zero or below counts as no id at all.
                    if (memberId > 0) {
                        arg1.memberId = memberId.takeIf { it > 0 }
                        // userId is overwritten only when the response has a positive one, so any
                        // earlier value on the client survives.
                        if (userId > 0) {
                            arg1.userId = userId.takeIf { it > 0 }
                        }
                        arg1.isPending = userActivationPending
                        // The captured client, now holding the remote ids, is written back through
                        // the data mapper.
                        owner.coachClientDataMapper.replace(arg1)
                    } else {
                        // Both failure paths emit the same message, so subscribers cannot tell a
                        // bad id from a missing or unparsable one.
                        Single.error<Nothing>(Exception("No remote member id"))
                    }
                } else {
                    Single.error<Nothing>(Exception("No remote member id"))
                }
            }

            9 -> {
                val owner = owner as MedicalInfoModel
                val arg1 = arg1 as List<Nothing>
                val arg0 = arg0 as Int?
                val member = owner.dataMapper.mapper
                // Inserts the captured list together with the mapper property read just above; the
                // emitted count is ignored.
                InsertMedicalInfo(arg1, member).asSingle()
            }

            10 -> {
                val arg1 = arg1 as String
                val owner = owner as MemberPictureInteractor
                val arg0 = arg0 as CoachClient?
                if (arg0 != null) {
                    arg0.picture = arg1
                    // Setting dirty and the modified time means the changed picture is stored as a
                    // pending local edit.
                    arg0.dirty = true
                    arg0.modified = Timestamp.Factory.now()

                    // The selected-client copy is saved first, but only the result of
                    // updateCoachClient is returned downstream.
                    owner.coachClientDataMapper.saveSelectedCoachClient(arg0)
                    owner.coachClientDataMapper.updateCoachClient(arg0)
                } else {
                    Logger.logWithLoggerTag("No selected client to set member picture for.")
                    // With no selected client, a 0 is emitted instead of an error so the chain
                    // still completes.
                    Single.just(0)
                }
            }

            11 -> {
                val owner = owner as CoachClient
                val arg1 = arg1 as Timestamp
                val arg0 = arg0 as ApiResponse?
                owner.startsToday = arg1.isToday
                owner
            }

            12 -> {
                val owner = owner as Activity
                val arg1 = arg1 as ActivityDiaryDaySelectInteractor
                val arg0 = arg0 as ActivityDefinition?
                val activityInfo = ActivityInfo(owner, arg0!!)

                // Stamps the wrapped activity as modified now before it is written.
                activityInfo.activity!!.modified = Timestamp.Factory.now()
                arg1.activityDataMapper.updateActivity(activityInfo.activity!!)
            }

            13 -> {
                val owner = owner as GroupMembersPresenter
                val arg1 = arg1 as Group
                val arg0 = arg0 as List<UserCompact>
                // The current profile user is removed only for groups that ask to exclude them;
                // otherwise the list passes through as given.
                if (arg1.isExcludeCurrentUser) {
                arg0.filter { it.userId != owner.userDetails.profileUserId }
            } else {
                arg0
            }
            }

            14 -> {
                val arg1 = arg1 as String
                val owner = owner as UserProfileImageInteractor
                val arg0 = arg0 as User
                // The avatar change and the modified time go on the emitted user before it is
                // inserted again.
                arg0.avatar = arg1
                arg0.updateLastModified()
                // throws when the user mapper has not been injected
                owner.userDataMapper
                InsertUser(arg0).asSingle()
            }

            15 -> {
                val owner = owner as List<UserWeight>
                val arg1 = arg1 as WorkoutDetailPresenter
                val arg0 = arg0 as PlanDefinition?

                if (arg0 != null) {
                    // Schedules the plan once for each captured UserWeight and waits for all of
                    // them; the pair carries 1 whatever the number of weights.
                    RxJavaExtensionsUtils.zipSingles(owner.map {
                        // Start and end are the same date and only that weekday is given, so each
                        // call covers that single day.
                        val startDate = arg1.view.startDate
                        arg1.scheduleWorkout.scheduleActivities(
                            planDefinition = arg0,
                            startDate = startDate,
                            endDate = startDate,
                            weekDays = setOf(startDate.dayOfWeek()),
                            userWeight = it
                        )
                    }).map { Pair<PlanDefinition?, Long>(arg0, 1) }
                } else {
                    // A null plan schedules nothing and emits a count of 0, letting downstream
                    // tell the two outcomes apart.
                    Single.just(Pair<PlanDefinition?, Long>(arg0, 0))
                }
            }

            16 -> {
                val owner = owner as WorkoutEditorModel
                val arg1 = arg1 as PlanDefinition
                val arg0 = arg0 as PlanDefinition?
                with(owner.planDefinitionDataMapper) {
                                    // Converts the captured plan to content values and updates its
                                    // row by localId; the emitted plan is not used.
                                    updatePlanDefinition(planDefinitionMapper.toContentValues(arg1), arg1.localId)
                                }
            }

            else -> {
                // Reached by every id that no branch above handles; it deletes the captured
                // activities and ignores the emitted value.
                val owner = owner as WorkoutEditorPresenter
                val arg1 = arg1 as List<Activity>
                val arg0 = arg0 as Int?
                owner.deleteInteractor.deleteActivities(arg1)
            }
        }
    }
}
