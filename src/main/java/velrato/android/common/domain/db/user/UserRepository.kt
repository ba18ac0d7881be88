/*
 * Wraps the injected mapper's read of the current user in a Single, so the read runs only when
 * something subscribes.
 */
package velrato.android.common.domain.db.user

import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import javax.inject.Inject
import rx.Single

/**
 * Reads the logged-in user, whose profile is kept in prefs.
 */
class UserRepository @Inject constructor() {

    @Inject
    lateinit var mapper: UserMapper

    fun getCurrentUser(): Single<User> = Single.fromCallable { mapper.getCurrentUser() }
}
