/*
 * Shares one PublishSubject of tapped group items across all instances; the adapter emits a row's
 * item into it on each click.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import rx.subjects.PublishSubject
import javax.inject.Inject

class SearchGroupsBus @Inject constructor() : RxBus() {

    companion object {
        @JvmField
        val groupItemsSubject = PublishSubject.create<SearchGroupsItem>()
    }
}
