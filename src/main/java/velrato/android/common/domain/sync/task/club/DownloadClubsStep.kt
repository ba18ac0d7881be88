package velrato.android.common.domain.sync.task.club

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.db.club.operation.ReplaceClubs
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.clubfeatures.ClubFeatureMapperStep
import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs
import velrato.android.common.domain.db.clubsubscribedcontent.operation.ReplaceSubscribedContentForClubs
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import rx.Single
import rx.functions.Func1

/**
 * Steps of the club download: step 0 stores the downloaded clubs, any other step
 * loads the enabled club features.
 */
class DownloadClubsStep(
        private val downloadClubs: DownloadClubs,
        private val step: Int
) : Func1<Any?, Single<*>> {
    /**
     * Step 0 expects the List<Club> from the API as input. Other steps ignore the input.
     */
    override fun call(input: Any?): Single<*> {
        when (step) {
            0 -> {
                val clubsFromApi = input as List<Club>
                // Two null slots, filled at indexes 0 and 1 below. Both must be set before the
                // zip. The primary club's member query and, when enabled, the subscribed content
                // are appended after them.
                val operationSingles: MutableList<Single<*>?> = arrayOfNulls<Single<*>>(2).toMutableList()
                val clubDataMapper = downloadClubs.clubDataMapper

                // At the first log-in no club is chosen yet: the user's first club (club/mine)
                // becomes the primary club.
                val primaryClubId = VelratoAppBase.prefs.getPrimaryClubId().takeIf { it > 0 } ?: clubsFromApi.firstOrNull()?.id
                for (club: Club in clubsFromApi) {
                    // The primary club is also stored in prefs, in addition to the database
                    // replace.
                    val isPrimaryClub = club.id == primaryClubId
                    if (isPrimaryClub) {
                        clubDataMapper.clubPrefsDataMapper.savePrimaryClub(club)
                        // The user's member of that club goes to prefs too, as SwitchClub stores it.
                        operationSingles.add(ClubMemberRepository().apply { mapper = ClubMemberMapper() }
                                .getByClubId(club.id).map { ClubMemberInteractor().updatePrefs(it) })
                    }
                }

                operationSingles[0] = ReplaceClubs(clubsFromApi).asSingle()

                // Fails early when the mapper was not injected.
                downloadClubs.clubFeatureDataMapper
                operationSingles[1] = ReplaceClubFeaturesForClubs(clubsFromApi).asSingle()

                // Subscribed content is replaced only when it is enabled for the user. Otherwise
                // it is left out of the zip.
                if (!downloadClubs.userDetails.isSubscribedContentDisabled) {
                    downloadClubs.clubSubscribedContentDataMapper
                    operationSingles.add(ReplaceSubscribedContentForClubs(clubsFromApi).asSingle())
                }
                // The zip result is always 0, whatever the operations return.
                return Single.zip(operationSingles, ArgsToListFunc.CONSTANT_ZERO)
            }
            else -> {
                val clubFeatureDataMapper = downloadClubs.clubFeatureDataMapper
                val queryBuilder = SqlQueryBuilder()
                // Each feature column plus a subquery that counts clubs with is_nonfitness = 0.
                queryBuilder.selectColumns(
                        clubFeatureDataMapper.buildEnabledCountColumn(ClubFeatureOption.HABITS),
                        clubFeatureDataMapper.buildEnabledCountColumn(ClubFeatureOption.PROGRESS_TRACKER),
                        clubFeatureDataMapper.buildEnabledCountColumn(ClubFeatureOption.SCHEDULE),
                        clubFeatureDataMapper.buildEnabledCountColumn(ClubFeatureOption.ACTIVITY_CALENDAR),
                        clubFeatureDataMapper.buildEnabledCountColumn(ClubFeatureOption.NUTRITION),
                        clubFeatureDataMapper.buildEnabledCountColumn(ClubFeatureOption.FITNESS_ON_DEMAND),
                        "(select count(*) from club where club.is_nonfitness = 0) as amount_of_fitness_clubs"
                )
                queryBuilder.from("club_feature")
                // Mode 1 mapping runs before mode 0 on the query result.
                return SelectDatabaseOperation(queryBuilder.build()).asSingle()
                        .map(ClubFeatureMapperStep(clubFeatureDataMapper, 1))
                        .map(ClubFeatureMapperStep(clubFeatureDataMapper, 0))
            }
        }
    }
}
