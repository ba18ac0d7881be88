/*
 * Offers four publish subjects for height, gender, birthday and activity level. They live in the
 * companion object, so all bus instances share them. A subscriber gets only values emitted after
 * it subscribes.
 */
package velrato.android.aldeno.presentation.screen.zallafen.setting

import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Height
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxActivityLevel
import rx.subjects.PublishSubject
import java.util.Calendar
import javax.inject.Inject

class ZallaFenSettingsBus @Inject constructor() : RxBus() {

    companion object {
        // Two further subjects are created first and not kept.
        init {
            PublishSubject.create<Any>()
            PublishSubject.create<Any>()
        }

        /**
         * JvmField exposes each subject to Java as a plain static field, with no getter.
         */
        @JvmField
        val heightSubject: PublishSubject<Height> = PublishSubject.create()
        @JvmField
        val genderSubject: PublishSubject<Gender> = PublishSubject.create()
        @JvmField
        val birthdaySubject: PublishSubject<Calendar> = PublishSubject.create()
        @JvmField
        val activityLevelSubject: PublishSubject<ZallaFenOnyxActivityLevel> = PublishSubject.create()
    }
}
