/*
 * Maps the incoming title string onto the interactor's current social update: it sets messageTitle
 * only when the string differs from the update's title, then returns that same object.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model

import velrato.android.common.domain.model.socialupdate.SocialUpdate
import rx.functions.Func1

class StreamItemDetailMapper(private val interactor: StreamItemDetailRetrieveInteractor) : Func1<String, SocialUpdate> {

    override fun call(title: String?): SocialUpdate {
        val update = interactor.item!!.socialUpdate
        if (title != update.title) {
            update.messageTitle = title
        }
        return update
    }
}
