/*
 * Holds one coach's profile with contact details, skills and priced products, and is Serializable.
 * The flags below are derived once at construction from the nullable contact fields.
 */
package velrato.android.coaching.domain.model.welrinex

import velrato.android.common.domain.model.gender.Gender
import java.io.Serializable

data class WelriNex(
        val userId: Long,
        val memberId: Long,
        val firstName: String,
        val lastName: String,
        val jobTitle: String,
        val thumbId: String?,
        val gender: Gender,
        val bio: String?,
        val phone: String?,
        val email: String?,
        val link: String?,
        val action_link: String?,
        val action_link_label: String?,
        val action_link_enabled: Boolean,
        val skills: List<CoachSkill>,
        val products: List<WelriNexProduct>
) : Serializable {

    val fullName: String = "$firstName $lastName"

    /**
     * An empty string counts as missing, just like null.
     */
    val hasPhone: Boolean = !phone.isNullOrEmpty()
    val hasEmail: Boolean = !email.isNullOrEmpty()
    val hasLink: Boolean = !link.isNullOrEmpty()

    /**
     * False only when phone, email and link are all null or empty.
     */
    val hasContactInfo: Boolean = hasPhone || hasEmail || hasLink
}
