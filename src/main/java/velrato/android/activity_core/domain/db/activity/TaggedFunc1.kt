/*
 * Implements one RxJava Func1 whose behaviour is chosen by an integer tag, with a captured target
 * object that each branch casts to the type it needs. Each branch also casts the incoming value to
 * the type its tag expects, so a mismatched target or input fails with ClassCastException at that
 * cast. Some branches return plain values such as counts, parsed models or the unchanged input.
 * Others return Singles that chain further work: zipped network requests, database inserts or sync
 * runs. Target and tag are fixed at construction, so one instance runs the same branch on every
 * call.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.Cursor
import app.callbacks.CallbackAdapter
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestDelete
import velrato.android.activity_core.domain.api.activity.request.ActivityApiRequestPut
import velrato.android.activity_core.domain.db.plandefinition.DispatchingFunc1
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionEquipmentRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.sync.activity.SendDeletedActivities
import velrato.android.activity_core.domain.sync.activity.SendUpdatedActivities
import velrato.android.activity_core.domain.sync.activity.SendUpdatedActivityFunc
import velrato.android.activity_core.domain.sync.activity.SyncActivityFunc
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.ClubActivityDefinitionsSyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitions
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitionsMine
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.userprivacy.requester.UserPrivacyRequester
import velrato.android.common.domain.api.userprivacy.response.UserPrivacyApiResponse
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.DownloadUserSettings
import velrato.android.common.domain.sync.task.usersettings.SyncResponseMapper
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.domain.model.activity.ClubSwitcherItemFilter
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.aldeno.domain.sync.task.coach.SendUnsyncedCaltaDor
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.aldeno.domain.sync.task.group.DownloadJoinedGroups
import velrato.android.aldeno.domain.sync.worker.FitnessActivityDirtySyncWorker
import velrato.android.aldeno.domain.sync.worker.FitnessChallengeUpdateSyncWorker
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter.CheckInBarcodeGetInteractor
import velrato.android.aldeno.presentation.screen.club.detail.presenter.ClubDetailPresenter
import velrato.android.aldeno.presentation.screen.coach.client.detail.model.MemberPictureInteractor
import java.util.ArrayList
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.functions.Func1

/**
 * target is the object a branch reads from or acts on, and tag picks the branch; both are
 * immutable.
 */
public class TaggedFunc1(val target: Any, val tag: Int) : Func1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    public override fun call(x: Any?): Any? {
	// Tags 0 to 28 have their own branches; any other tag value falls through to the final else
	// branch, which expects a MemberPictureInteractor target.
	when(tag) {
	    // Delegates the whole cursor to ActivityRepository.mapToTimestamps.
	    0 -> { val owner = target as ActivityRepository; val cursor = x as Cursor
                return owner.mapToTimestamps(cursor) }
	    1 -> { val owner = target as PlanDefinitionEquipmentRepository; val cursor = x as Cursor
                // TreeSet does not add duplicate entries
        val equipmentConjugated: MutableSet<String> = TreeSet<String>()
        // TreeSets both drop duplicates and sort, so the returned lists are in alphabetical order;
        // rows "Mat, Bands" and "Mat" give ["Bands", "Mat"].
        val equipmentKeysConjugated: MutableSet<String> = TreeSet<String>()
        while (cursor.moveToNext()) {
            val equipment = CursorHelper.getString(cursor, "equipment")
            val equipmentKeys = CursorHelper.getString(cursor, "equipment_keys")
            if (equipment != null)
                when {
                    // Equipment names are split on comma plus space, while keys below are split on
                    // a bare comma; a name stored as "a,b" stays one entry, and a key string "a,
                    // b" yields "a" and " b".
                    equipment.contains(", ") -> equipmentConjugated.addAll(equipment.split(", "))
                    else -> equipmentConjugated.add(equipment)
                }

            if (equipmentKeys != null)
                when {
                    equipmentKeys.contains(",") -> equipmentKeysConjugated.addAll(equipmentKeys.split(","))
                    else -> equipmentKeysConjugated.add(equipmentKeys)
                }
        }

        // The cursor is closed here after the full iteration, so callers must not read from it
        // afterwards.
        cursor.close()
        val equipmentList = equipmentConjugated.toList()
        val equipmentKeysList = equipmentKeysConjugated.toList()
        return PlanDefinitionEquipmentRepository.Result(equipmentList, equipmentKeysList) }
	    // Reads the "count" column of the first row; an empty cursor gives 0.
	    2 -> { val owner = target as PlanDefinitionRepository; val cursor = x as Cursor
                return when {
            (cursor.moveToFirst()) -> CursorHelper.getInt(cursor, "count")
            else -> 0
        } }
	    // The Timestamp target marks when the query started; the branch logs elapsed milliseconds
	    // and passes the plans through unchanged. A start at 1000 ms and a current time of 1250 ms
	    // logs "250ms".
	    3 -> { val owner = target as Timestamp; val plans = x as List<*>?
                // Logging
        val currentTime = System.currentTimeMillis()
        val lastTime = owner.toMillis()
        val timeDifference = currentTime - lastTime
        Logger.logWithLoggerTag("Query time: UnusedPlanDefinitions: $timeDifference" + "ms")

        return plans }
	    // Announces that activity sync finished, then returns the incoming value unchanged.
	    4 -> { val owner = target as ActivitySyncTask; val updated = x as Long?
                owner.syncBus.publishSyncFinished(CommonSyncTimestampTracker.Options.ACTIVITY)
        return updated }
	    5 -> { val owner = target as SendDeletedActivities; val activitiesToDelete = x as List<Activity>
                // Builds one delete request per activity. Success goes to SyncActivityFunc tag 0,
                // and errors are routed to its tag 1 variant instead of propagating directly;
                // zipSingles then combines all per-activity Singles.
                val calls = activitiesToDelete.map { activityToDelete ->
        val request = ActivityApiRequestDelete(
                activityToDelete, owner.activityRequester.userDetails.hasCoachingFeatures()
        )
            owner.activityRequester.request(request)
                .flatMap(SyncActivityFunc(owner, activityToDelete, 0))
                .onErrorResumeNext { SyncActivityFunc(owner, activityToDelete, 1).call(it) } as Single<Int>
        }
        return owner.activityRequester.zipSingles(calls) }
	    // Same pattern as the delete branch, but sends a PUT with the serialized activity, and
	    // SendUpdatedActivityFunc tags 0 and 1 handle success and error.
	    6 -> { val owner = target as SendUpdatedActivities; val reactivatedActivities = x as List<Activity>
                val reactivateCalls = reactivatedActivities.map { activity ->
        val requestBody = owner.activityRequester.toRequestBody(activity)
            // Reactivated activities must already have a server id; a null id throws here.
            val activityInstanceId = activity.activityInstanceId!!
            owner.activityRequester.request(ActivityApiRequestPut(requestBody, activityInstanceId))
                .flatMap(SendUpdatedActivityFunc(owner, activity, 0))
                .onErrorResumeNext { SendUpdatedActivityFunc(owner, activity, 1).call(it) } as Single<Int>
        }
        return owner.activityRequester.zipSingles(reactivateCalls) }
	    // The List<Nothing> cast is unchecked, so the elements reach insertAll as they are; the
	    // same holds for tags 8 and 9.
	    7 -> { val owner = target as ClubActivityDefinitionsSyncTask; val activities = x as List<Nothing>
                return owner.activityDefinitionDataMapper.insertAll(activities) }
	    8 -> { val owner = target as DownloadActivityDefinitions; val activities = x as List<Nothing>
                return owner.activityDefinitionDataMapper.insertAll(activities) }
	    9 -> { val owner = target as DownloadActivityDefinitionsMine; val activities = x as List<Nothing>
                return owner.activityDefinitionDataMapper.insertAll(activities) }
	    // Ignores the input and always returns the captured Boolean.
	    10 -> { val owner = target as Boolean
                return owner }
	    11 -> { val owner = target as UserPrivacyRequester; val apiResponse = x as ApiResponse
                return when {
            // The body's "result" field is read as a string and then parsed again as JSON into
            // UserPrivacyApiResponse; any exception is recorded and yields null, as does an
            // unsuccessful response.
            apiResponse.isSuccessful -> try {
                        val rawResponseResult = JSONObject(
                                apiResponse.responseBody).getString("result")
                        val resultModel = LoganSquare.parse(
                                rawResponseResult, UserPrivacyApiResponse::class.java
                        )

                        resultModel.userPrivacy
                    } catch (e: Exception) {
                        Logger.recordException(e)
                        null
                    }
            else -> null
        } }
	    // Delegates to the static GoalRetrieveInteractor.toGoals with the target as its first
	    // argument.
	    12 -> return GoalRetrieveInteractor.toGoals(target as GoalRetrieveInteractor, x as List<Nothing>)
	    13 -> return ClubBannerSyncTask.handleBanners(target as ClubBannerSyncTask, x as List<Nothing>)
	    14 -> { val owner = target as ClubGoalSyncTask; val clubGoals = x as List<Nothing>
                // Wraps the downloaded goals in a replace operation for the club and returns its
                // Single; the owner is not used.
                return ReplaceClubGoalsForClub(clubGoals).asSingle() }
	    15 -> { val owner = target as UserSyncTask; val response = x as Int?
        owner.analyticsInteractor.setUserProperties()

        // Starts a remote config fetch with a 12-hour (43,200 second) cache expiration; completion
        // is handled by CallbackAdapter tag 15, and the response is returned immediately without
        // waiting for the fetch.
        val remoteConfigInteractor = owner.firebaseRemoteConfigInteractor
        remoteConfigInteractor.firebaseRemoteConfig.fetch(
                TimeUnit.HOURS.toSeconds(12L)
        ).addOnCompleteListener(CallbackAdapter(remoteConfigInteractor, 15))
        return response }
	    16 -> { val owner = target as DownloadUserSettings; val settings = x as UserSettings?
        if (settings != null) {
            val addNutritionCalories = settings.getSetting(
                    UserSettings.UserSettingsOption.ADD_NUTRITION_EXERCISE_CALORIES
            )
            // Only a stored value of exactly 1 enables the option; null or any other number saves
            // false.
            val addNutritionCaloriesEnabled = addNutritionCalories != null && addNutritionCalories == 1

            VelratoAppBase.prefs.saveBoolean("usersettings.nutrition_add_calories_burned", addNutritionCaloriesEnabled)

            // A missing avatar type is saved as 0. With null settings nothing is saved, but Unit
            // is still returned.
            val avatarType = settings.getSetting(
                    UserSettings.UserSettingsOption.AVATAR_TYPE) ?: 0

            VelratoAppBase.prefs.saveInt("usersettings.avatar_type", avatarType)
        }

        return Unit }
	    17 -> { val owner = target as VimeoMetaDetailRequester; val response = x as String
                try {
            // The response is parsed twice: once for the "video" object and once for the "request"
            // object.
            val jsonResponse = JSONObject(response).getJSONObject("video")
            val jsonRequestFiles = JSONObject(response)
                    .getJSONObject("request")

            val thumbnailURL = jsonResponse.getJSONObject("thumbs").getString("640")
            val title = jsonResponse.getString("title")
            val progressiveArray = jsonRequestFiles.getJSONObject("files").getJSONArray("progressive")
            // The list starts with four empty strings, and collectStreams is given it together
            // with the progressive array. After that call, the first non-empty entry in index
            // order becomes the stream URL.
            val array = ArrayList<String>(4)
            val cleanList = (0..3).map { "" } // Prefilling 4 slots
            array.addAll(cleanList)

            owner.collectStreams(progressiveArray, array)

            // Search through the array and return the first non-empty item
            array.forEach { if (it.isNotEmpty()) return VimeoMetaDetailRequester.VimeoMetaData(it, title, thumbnailURL) }
        } catch (e: JSONException) {
            // Only JSONException is caught here; other exceptions propagate. If parsing fails, or
            // all four slots stay empty, the result is null.
            Logger.recordException(e)
        }

        return null }
	    // Emits the uploaded file name. A successful response whose JSON cannot be read still
	    // emits the empty string, the same as an unsuccessful response.
	    18 -> { val owner = target as ImageUploaderInteractor; val imageUploadResponse = x as ApiResponse
                return when {
        imageUploadResponse.isSuccessful -> {
                var imagePath = ""
            try {
                    val jsonResponse = JSONObject(imageUploadResponse.responseBody)
                    val result = jsonResponse.getJSONObject("result")
                    imagePath = result.getString("filename")
                    Logger.logWithLoggerTag("Image file name : $imagePath")
                } catch (e: JSONException) {
                    Logger.recordException(e)
                }
                Single.just(imagePath)
            }
        else -> Single.just("")
    } }
	    // Ignores the input and returns the captured Activity.
	    19 -> { val owner = target as Activity; val ignored = x as Int?
        return owner }
	    // Inserts the activities, then maps the insert result through ClubSwitcherItemFilter tag 0
	    // with the same list.
	    20 -> { val owner = target as ActivityMultipleSaveInteractor; val fitnessActivities = x as List<Nothing>
                return owner.activityDataMapper
                .insertActivities(fitnessActivities)
                .map(ClubSwitcherItemFilter(fitnessActivities, 0)) }
	    // The permission is checked when this function runs, not when the Single is subscribed; a
	    // skipped sync emits 0.
	    21 -> { val owner = target as ClubEventSyncTask; val clubEvents = x as Int?
                return when {
        (owner.syncPermissionInteractor.canDownloadPublicClubEvents()) -> {
                Logger.logWithLoggerTag("Run club event sync task")
                Single.create(owner.downloadClubEvents)
            }
        else -> {
                Logger.logWithLoggerTag("Run club event sync task -- SKIPPED")
                Single.just(0)
            }
    } }
	    // Assigns each coach client to the active member id. The id is read from preferences for
	    // each element, and 0 is used when it is absent. The calls are zipped into one Single.
	    22 -> { val owner = target as SendUnsyncedCaltaDor; val unsyncedCaltaDor = x as List<CoachClient>
                val calls = unsyncedCaltaDor.map { coachClient ->
        val activeMemberId = VelratoAppBase.prefs.getLong("member.member_id", 0L)
        owner.addRemoteInteractor.assignCoachToMember(coachClient, activeMemberId)
        }
            return owner.requester.zipSingles(calls) }
	    // Publishes activity sync finished and returns 0 regardless of the input.
	    23 -> { val owner = target as GoogleFitSyncTask; val syncFinished = x as Number?
                owner.syncBus.publishSyncFinished(CommonSyncTimestampTracker.Options.ACTIVITY)
        return 0 }
	    24 -> return DownloadJoinedGroups.handleGroups(target as DownloadJoinedGroups, x as List<Nothing>)
	    // Runs a full sync only when dirty activities exist; otherwise it emits 0 without any
	    // network work.
	    25 -> { val owner = target as FitnessActivityDirtySyncWorker; val hasDirtyActivities = x as Boolean
                return when {
        hasDirtyActivities -> {
                owner.sendPlanAndActivitiesSyncTask.sync()
            }
        else -> {
                Logger.logWithLoggerTag("Nothing to sync - no dirty activities")
                Single.just(0)
            }
    } }
	    // Same decision as tag 25, for the challenge update worker.
	    26 -> { val owner = target as FitnessChallengeUpdateSyncWorker; val hasDirtyActivities = x as Boolean
                return when {
        hasDirtyActivities -> {
                owner.sendPlanAndActivitiesSyncTask.sync()
            }
        else -> {
                Logger.logWithLoggerTag("Nothing to sync - no dirty activities")
                Single.just(0)
            }
    } }
	    // Caches the barcodes on the interactor as a side effect, then passes them through.
	    27 -> { val owner = target as CheckInBarcodeGetInteractor; val barcodes = x as List<Nothing>
                owner.barcodes = barcodes
        return barcodes }
	    // A null club maps to null; otherwise it is mapped to a detail item.
	    28 -> { val owner = target as ClubDetailPresenter; val club = x as Club?
                return club?.let { owner.clubDetailItemMapper.toClubDetailItem(it) } }
	    else -> { val owner = target as MemberPictureInteractor; val apiResponse = x as ApiResponse
                return try {
            val fileName = JSONObject(apiResponse.responseBody).getJSONObject("result").getString("filename")
            Logger.logWithLoggerTag("Image file name : $fileName")
            owner.coachClientRepository.findSelectedSingle()
                .flatMap(DispatchingFunc1(fileName, owner, 10) as Func1<CoachClient, Single<Any?>>)
                .map(SyncResponseMapper.INTEGER_TO_TRUE_A)
        } catch (e: JSONException) {
            Logger.recordException(e)
            Single.just(false)
        } }
	 }
	}

}
