/*
 * Reads the stored first-launch time from app preferences, giving a zero timestamp when none has
 * been saved.
 */
package velrato.android.common.presentation.widget.dialog.rate

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

class ReviewDialogInteractor @Inject constructor() {

    /**
     * Re-read on every access, so a value stored later is seen.
     */
    val firstLaunchTimestamp: Timestamp
        get() = Timestamp.fromMillis(VelratoAppBase.prefs.getLong("app.first_launch", 0L))
}
