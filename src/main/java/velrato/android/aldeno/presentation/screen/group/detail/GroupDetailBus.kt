/*
 * An injectable bus for the group detail screen. Its companion holds one shared `PublishSubject`
 * of header items, exposed as a static field.
 */
package velrato.android.aldeno.presentation.screen.group.detail

import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.group.detail.model.GroupHeaderItem
import rx.subjects.PublishSubject
import javax.inject.Inject

class GroupDetailBus @Inject constructor() : RxBus() {

    companion object {

        @JvmField
        val sGroupHeaderMembersClickedObservable = PublishSubject.create<GroupHeaderItem>()
    }
}
