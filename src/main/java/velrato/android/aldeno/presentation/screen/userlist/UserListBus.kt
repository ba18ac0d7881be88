/*
 * Gives injected callers a subscription to user list item clicks, passing a single PublishSubject
 * and the callback to RxBus.subscribe.
 */
package velrato.android.aldeno.presentation.screen.userlist

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import javax.inject.Inject
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

class UserListBus @Inject
constructor() : RxBus() {

    fun subscribeToItemClicks(onClick: Action1<in UserListItem>): Subscription {
        return subscribe(sUserListItemClickedObservable , onClick)
    }

    companion object {
        /**
         * Kept in the companion, so every bus instance shares one subject; a PublishSubject
         * delivers only items emitted after subscribing.
         */
        val sUserListItemClickedObservable: PublishSubject<UserListItem> = PublishSubject.create<UserListItem>()
    }
}
