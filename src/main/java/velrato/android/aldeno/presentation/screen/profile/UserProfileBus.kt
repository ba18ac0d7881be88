package velrato.android.aldeno.presentation.screen.profile

import android.graphics.Bitmap
import velrato.android.common.data.RxBus
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import javax.inject.Inject
import rx.subjects.PublishSubject

class UserProfileBus @Inject constructor() : RxBus() {
    companion object {
        val headerItemSubject = PublishSubject.create<UserProfileHeaderItem>()
        val bitmapSubject = PublishSubject.create<Bitmap>()
        val headerItemUpdateSubject = PublishSubject.create<UserProfileHeaderItem>()
    }
}
