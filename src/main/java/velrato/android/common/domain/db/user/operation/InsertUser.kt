/*
 * Saves one user in two steps: the mapper writes the profile, then InsertClubMembers writes the
 * club memberships. The Single emits the count from that second step. Both steps run on the io
 * scheduler once subscribed.
 */
package velrato.android.common.domain.db.user.operation

import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.model.user.User
import rx.Single
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * Stores the user: the profile goes to prefs (profile.*), the club memberships to the club_member
 * table. The result is the number of club member rows written.
 */
class InsertUser(val user: User) {

    @Inject
    lateinit var userDataMapper: UserDataMapper

    init {
        // No component injects this operation, so the mapper is built in place.
        userDataMapper = UserDataMapper()
    }

    /**
     * flatMap starts the member insert only after saveUser has returned, and it discards
     * saveUser's result; if saveUser throws, the Single fails and no memberships are written.
     */
    fun execute(): Single<Int> = Single.fromCallable { userDataMapper.saveUser(user) }
        .flatMap { InsertClubMembers(user.clubMembers).asSingle() }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())

    fun asSingle(): Single<Int> = execute()
}
