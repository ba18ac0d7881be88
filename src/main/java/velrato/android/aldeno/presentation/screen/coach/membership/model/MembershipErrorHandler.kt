/*
 * Hands any exception from a failed Play services task to Logger.recordException and does nothing
 * else; it holds no state, so a single INSTANCE is shared.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.model

import com.google.android.gms.tasks.OnFailureListener
import velrato.android.logging.Logger

/** Records a failed scan of a camera frame; the next frame is scanned anyway. */
class MembershipErrorHandler : OnFailureListener {

    override fun onFailure(e: Exception) {
        Logger.recordException(e)
    }

    companion object {
        @JvmField
        val INSTANCE = MembershipErrorHandler()
    }
}
