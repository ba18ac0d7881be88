/*
 * Mirrors the user's primary club membership into shared preferences. updatePrefs first stores the
 * super club id, member id and pro flag when the given member belongs to the primary club. When a
 * super club id is known, it then looks up an external member id and a club member id among
 * club_member rows of that super club. The two lookups are zipped into one Single, their results
 * are saved together in the subscriber, and the subscription is kept in subscriptions.
 */
package velrato.android.common.domain.db.clubmember

import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import javax.inject.Inject
import rx.Single
import rx.functions.Func2
import rx.subscriptions.CompositeSubscription

class ClubMemberInteractor @Inject constructor() {
    @Inject
    lateinit var clubMemberDataMapper: ClubMemberDataMapper

    @Inject
    lateinit var clubMemberRepository: ClubMemberRepository

    /**
     * Holds the zip subscription from each updatePrefs call that started the lookups, one per call
     * whose member is in the primary club and has a super club id.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Update shared prefs.
     * Also query external member id and club member id of the primary club member and store them.
     */
    fun updatePrefs(member: ClubMember?) {
        var primaryClubMemberSuperClubId: Long? = null

        // A null member, or one from any other club, writes nothing and leaves the id null, so the
        // lookups below are skipped too.
        if (member != null && member.clubId == VelratoAppBase.prefs.getPrimaryClubId()) {
            primaryClubMemberSuperClubId = member.superClubId
            primaryClubMemberSuperClubId?.let {
                VelratoAppBase.prefs.saveLong("profile.primary_super_club", it)
            }
            VelratoAppBase.prefs.saveLong("member.member_id", member.clubMemberId)
            // A null pro flag is stored as false.
            VelratoAppBase.prefs.saveBoolean("member.pro", member.isPro ?: false)
        }

        // A primary club member without a super club id still gets member_id and pro saved above,
        // but neither id is looked up.
        if (primaryClubMemberSuperClubId != null) {
            // Get primary club member's external member id and club member id
            val externalMemberIdQuery = SqlQueryBuilder()
                    .selectColumns("external_member_id")
                    .from("club_member")
                    .where("super_club_id")
                    .equalTo(primaryClubMemberSuperClubId)
                    .and("external_member_id")
                    .isNotNull()
                    .limit(1).build()
            // Takes the first row of that super club whose external_member_id is set, so rows
            // lacking it are passed over.
            val externalMemberIdQuerySingle = SelectDatabaseOperation(externalMemberIdQuery).asSingle().map(ActivityQueryMapper.EXTERNAL_MEMBER_ID)

            val clubMemberIdQuery = SqlQueryBuilder()
                    .selectColumns("club_member_id")
                    .from("club_member")
                    .where("super_club_id")
                    .equalTo(primaryClubMemberSuperClubId)
                    .and("club_member_id")
                    .isNotNull()
                    .limit(1).build()
            val clubMemberIdQuerySingle = SelectDatabaseOperation(clubMemberIdQuery).asSingle().map(ActivityQueryMapper.CLUB_MEMBER_ID)

            // Both queries must succeed before either pref is written; the two results are combined
            // into a Kotlin Pair of nullable strings.
            val subscription = Single.zip(externalMemberIdQuerySingle, clubMemberIdQuerySingle,
                    Func2<String?, String?, Pair<String?, String?>> { externalMemberId, clubMemberId -> Pair(externalMemberId, clubMemberId) })
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { pair ->
                        VelratoAppBase.prefs.saveString("member.external_member_id", pair.first)
                        // Both values come from the zipped result, so neither pref is written
                        // unless both queries emit.
                        VelratoAppBase.prefs.saveString("member.club_member_id", pair.second)
                    }

            subscriptions.add(subscription)
        }

    }
}
