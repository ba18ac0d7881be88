package velrato.android.common.domain.db.user

import velrato.android.common.data.db.DataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import javax.inject.Inject

/**
 * Database actions on the user; club memberships of the user go through clubMemberDataMapper.
 */
class UserDataMapper @Inject constructor() : DataMapper() {

    @Inject
    lateinit var clubMemberDataMapper: ClubMemberDataMapper
}
