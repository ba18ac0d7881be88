package velrato.android.common.domain.sync.task.user

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.operation.DeleteAllClubData
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.db.user.operation.InsertUser
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.common.extensions.await
import velrato.android.logging.Logger
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import rx.functions.Actions
import rx.functions.Func2
import rx.schedulers.Schedulers
import java.util.Arrays
import javax.inject.Inject

class UserSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var userRequester: IUserRequester
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var userDataMapper: UserDataMapper
    @Inject lateinit var cleaner: Cleaner
    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var clubDataMapper: ClubDataMapper
    @Inject lateinit var switchClub: SwitchClub
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var firebaseRemoteConfigInteractor: FirebaseRemoteConfigInteractor

    override fun sync(): Single<Number> {
        Logger.logWithLoggerTag("Run user sync task")
        return Single.create(SyncUser())
    }

    // runs the user sync and updates the user sync timestamp on success
    inner class SyncUser : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            // The sync timestamp is updated only through this success path, so a failed sync is
            // retried on the next run.
            val onSuccessCallback = CommonOnSuccessUpdateSyncTimestamp(subscriber, "user sync task finished", CommonSyncTimestampTracker.Options.USER)
            val onErrorCallback = OnSyncError(subscriber)
            val syncUserZipFunction = SyncUserZipFunction()

            /**
             * Retrieve the current user from the db and zip together with updated user from user requester.
             */
            val currentUserSingle = Single.fromCallable<User?> {
                // Only a logged in user (id above 1) is mapped; otherwise the stored user is a
                // successful null.
                if (VelratoAppBase.prefs.getUserId() > 1) userRepository.mapper.getCurrentUser() else null
            }
            // Both the local read and the network fetch must finish before reconciling. If either
            // fails, the zip fails and OnSyncError receives the error.
            Single.zip(currentUserSingle, userRequester.getCurrent(), syncUserZipFunction)
                    // The zip emits the Single<Int> of the store step, which is flattened here.
                    .flatMap { it }
                    .map(TaggedFunc1(this@UserSyncTask, 15))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(onSuccessCallback, onErrorCallback)
        }

        // zip function that stores the user fetched by userRequester.getCurrent(), reconciled with the stored user
        inner class SyncUserZipFunction : Func2<User?, User?, Single<Int>> {
            override fun call(currentUser: User?, userRequesterResponse: User?): Single<Int> {
                val result: Single<Int>

                // null check
                if (userRequesterResponse == null) {
                    // A null response stores nothing and reports 0 to the success callback, so the
                    // user sync timestamp is still updated.
                    result = Single.just(0)
                } else {
                    if (currentUser == null) {
                        // new install (nothing in local db, e.g. install or clear data)
                        // -> update local db by inserting all fetched user to db
                        // only can handle if the device language and the fetched user's language are not different.
                        // otherwise, need to clean before insert new user
                        result = if (Language.localeOrEnglish.language == userRequesterResponse.language) {
                            insertUser(userRequesterResponse)
                        } else {
                            cleanAndInsert(userRequesterResponse)
                        }
                    } else {
                        // existing user (something in local db)
                        // check for updates in case the user was changed from other devices
                        // Check to see if the user changed weight or distance units
                        val weightUnitChanged = currentUser.weightUnit !== userRequesterResponse.weightUnit
                        val distanceUnitChanged = currentUser.height.unit !== userRequesterResponse.height.unit

                        // Clean the DB with changed units
                        if (weightUnitChanged || distanceUnitChanged) {
                            runBlocking {
                                cleaner.cleanUnitData()
                            }
                        }
                        // Check if the user changed languages
                        if (currentUser.language != userRequesterResponse.language) {
                            // Language has changed by backend
                            // Step #1: clean the app data
                            // Step #2 insert new user
                            result = cleanAndInsert(userRequesterResponse)
                        } else {

                            var currentUserClubIDs = currentUser.clubIds.toMutableList()
                            var apiUserClubIDs = userRequesterResponse.clubIds

                            // Coaching users are compared on coach club IDs instead of member club
                            // IDs, and the pruning below also uses these lists.
                            if (userDetails.hasCoachingFeatures()) {
                                currentUserClubIDs = currentUser.coachClubIds.toMutableList()
                                apiUserClubIDs = userRequesterResponse.coachClubIds
                            }

                            // Check if the user changed clubs
                            if (!Arrays.equals(currentUserClubIDs.toIntArray(), apiUserClubIDs.toIntArray())) {
                                //Remove club timestamps (we will resync Banner & Club data on next sync run)
                                CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                                CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB_APP_SETTINGS)
                                CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.BANNER)
                                CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                                CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                                // Club goals have no resetTimestamp option here, so the stored key
                                // is removed directly; either way the next sync refetches that
                                // data.
                                VelratoAppBase.syncPrefs.remove(CommonSyncTimestampTracker.Options.CLUB_GOALS.key)

                                // Comparing for the club that need to delete
                                runBlocking {
                                    val query = SqlQueryBuilder().selectAll().from("club").build()
                                    val clubs = clubRepository.query(query.query, clubRepository.clubMapper) as List<Club>

                                    var primaryClubDeleted = false

                                    val clubsToDelete = arrayListOf<Club>()
                                    for (club in clubs) {
                                        // Any locally stored club whose ID is missing from the API
                                        // list is scheduled for deletion, including clubs the API
                                        // simply no longer reports.
                                        if (!apiUserClubIDs.contains(club.id.toInt())) {
                                            clubsToDelete.add(club)
                                        }
                                    }
                                    val primaryClub = VelratoAppBase.prefs.getPrimaryClubId()

                                    for (club in clubsToDelete) {
                                        if (club.id == primaryClub) {
                                            primaryClubDeleted = true
                                        }
                                    }

                                    if (primaryClubDeleted) {
                                        // Try to load another of the user's clubs as the primary club, or clear the primary club if there is none left
                                        val indexOfDeletedClub = currentUserClubIDs.indexOf(VelratoAppBase.prefs.getPrimaryClubId().toInt())
                                        if (indexOfDeletedClub > -1) {
                                            currentUserClubIDs.removeAt(indexOfDeletedClub)
                                        }
                                        val newPrimaryClubId = currentUserClubIDs.firstOrNull()

                                        if (newPrimaryClubId != null) {
                                            // When switching to another club, deleting the old
                                            // club data is left to UserSyncCallback; this call
                                            // does not wait for the switch to finish, and its
                                            // errors are ignored.
                                            switchClub.loadClub(newPrimaryClubId.toLong()).subscribe(UserSyncCallback(this@UserSyncTask, clubsToDelete), Actions.empty<Throwable, Any, Any, Any, Any, Any, Any, Any, Any>())

                                        } else {
                                            // With no club left, every stored primary-club
                                            // preference is cleared before the data is deleted, so
                                            // nothing points at a deleted club.
                                            VelratoAppBase.prefs.removeWithPrefix("primary_club.")
                                            deleteClubs(this@UserSyncTask, clubsToDelete)
                                        }
                                    } else {
                                        deleteClubs(this@UserSyncTask, clubsToDelete)
                                    }
                                }

                                // The fetched user is stored even though club cleanup may still be
                                // running in the loadClub subscription above.
                                result = insertUser(userRequesterResponse)
                            } else {
                                // if everything is good and they didn't change club or language,
                                // check if the api data is more updated than ours and update
                                // if their date is more current
                                val currentTimeStamp = currentUser.lastModified
                                val lastModifiedRequester = userRequesterResponse.lastModified
                                // Only a strictly newer local timestamp wins; on equal timestamps
                                // the fetched user is stored unchanged and local edits are not
                                // pushed.
                                if (currentTimeStamp.millis > lastModifiedRequester.millis) {
                                    // current time stamp is bigger
                                    userRequesterResponse.selectedMetrics = currentUser.selectedMetrics ?: LinkedHashSet()
                                    userRequesterResponse.updateLastModified()

                                    // copy the local profile values onto the fetched user
                                    userRequesterResponse.gender = currentUser.gender
                                    userRequesterResponse.updateLastModified()
                                    userRequesterResponse.birthDate = currentUser.birthDate
                                    userRequesterResponse.updateLastModified()
                                    userRequesterResponse.weight = currentUser.weight
                                    userRequesterResponse.updateLastModified()
                                    userRequesterResponse.height = currentUser.height
                                    userRequesterResponse.updateLastModified()
                                    userRequesterResponse.avatar = currentUser.avatar
                                    userRequesterResponse.updateLastModified()
                                    userRequesterResponse.contentLang = currentUser.contentLang
                                    userRequesterResponse.updateLastModified()
                                    // First and last name are copied without a further
                                    // updateLastModified call; the earlier calls already mark the
                                    // record as modified.
                                    userRequesterResponse.firstName = currentUser.firstName
                                    userRequesterResponse.lastName = currentUser.lastName
                                    // send the local changes to the server
                                    runBlocking {
                                        // Blocks the zip thread until the server update completes;
                                        // if it fails, the error escapes this call and nothing is
                                        // inserted.
                                        userRequester.updateUser(userRequesterResponse).await()
                                    }
                                    result = insertUser(userRequesterResponse)
                                } else {
                                    // incoming update time is not older so just store the fetched user
                                    result = insertUser(userRequesterResponse)
                                }
                            }
                        }
                    }
                }
                return result
            }

            /** Cleans the app data and stores the user that's passed in.
             * @param user The user that will be stored to db
             * */
            fun cleanAndInsert(user: User): Single<Int> {
                // Runs synchronously on the calling thread before the insert Single is built, so
                // the data is wiped even if that Single is never subscribed.
                cleaner.cleanAll()
                return insertUser(user).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            }

            fun insertUser(user: User): Single<Int> {
                return InsertUser(user).execute()
            }
        }
    }

    companion object {

        @JvmStatic
        fun deleteClubs(userSyncTask: UserSyncTask, clubsToDelete: List<Club>) {
            // Club rows are deleted before the club's related data is cleaned, and the call blocks
            // the thread until both finish.
            runBlocking {
                DeleteAllClubData(clubsToDelete).execute()
                userSyncTask.cleaner.cleanClubData(clubsToDelete)
            }
        }
    }
}
