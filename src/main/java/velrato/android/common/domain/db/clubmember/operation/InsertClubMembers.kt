/*
 * Inserts each given ClubMember as a row of club_member, with countItem handling one member at a
 * time. The mapper is filled in init from a DatabaseComponent built on
 * CommonInjector.applicationComponent, so that component must be usable before this object is
 * constructed.
 */
package velrato.android.common.domain.db.clubmember.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

class InsertClubMembers(val clubMembers: List<ClubMember>) : AsyncDatabaseListTransaction<ClubMember>(clubMembers) {
    @Inject
    lateinit var mapper: ClubMemberMapper

    /**
     * Injection has to run in the constructor because countItem reads mapper, and a lateinit
     * property read before injection throws.
     */
    init {
        DaggerDatabaseComponent.builder()
            .applicationComponent(CommonInjector.applicationComponent)
            .build()
            .inject(this)
    }

    /**
     * Maps the member to ContentValues and inserts it into club_member. The Long that insert
     * returns is narrowed with toInt() and becomes this item's result.
     */
    override fun countItem(member: ClubMember): Int {
        return database.insert("club_member", null, mapper.toContentValues(member)).toInt()
    }
}
