/*
 * Carries only the member's user id, which stays 0 when absent.
 */
package velrato.android.common.domain.api.groupmember.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/** A member of a group as the platform lists it; the property name is the JSON key. */
class GroupMemberJsonModel : JsonModel {
    var user_id: Int = 0
}
