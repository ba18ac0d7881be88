package velrato.android.aldeno.presentation.screen.club.detail.view.contact

import android.text.TextUtils
import java.io.Serializable

/**
 * A class representing an item in the club contact info card.
 */
class ClubContactItem(
        val id: Long,
        name: String?,
        subtitle: String?,
        val iconResId: Int?,
        val email: String?,
        val website: String?,
        val phone: String?,
        val facebook: String?,
        val hasSchedule: Boolean
) : Serializable {
    /**
     * Null is turned into "" so callers never handle a null name or subtitle.
     */
    val name = name ?: ""
    val subtitle = subtitle ?: ""

    // Contains all the options the user has to contact the club
    val contactOptions = ArrayList<ClubContactOption>().apply {
        if (!TextUtils.isEmpty(phone)) {
            add(ClubContactOption.CALL)
        }

        if (!TextUtils.isEmpty(email)) {
            add(ClubContactOption.EMAIL)
        }

        if (!TextUtils.isEmpty(website)) {
            add(ClubContactOption.WEBSITE)
        }

        if (!TextUtils.isEmpty(facebook)) {
            add(ClubContactOption.FACEBOOK)
        }
    }
}
