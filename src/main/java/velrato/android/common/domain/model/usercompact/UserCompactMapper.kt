/*
 * Converts user JSON models into UserCompact domain objects, passing userId, displayName, avatar
 * and the online flag straight through.
 */
package velrato.android.common.domain.model.usercompact

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.usercompact.jsonmodel.UserCompactJsonModel
import javax.inject.Inject

class UserCompactMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<UserCompactJsonModel, UserCompact> {

    /**
     * Maps each element through fromJsonModel and keeps the input order, so an empty list gives an
     * empty list.
     */
    override fun fromJsonModels(jsonModels: List<UserCompactJsonModel>): List<UserCompact> {
        return jsonModels.map { fromJsonModel(it) }
    }

    override fun fromJsonModel(jsonModel: UserCompactJsonModel): UserCompact {
        return UserCompact(
                jsonModel.userId,
                jsonModel.displayName,
                jsonModel.avatar,
                jsonModel.isOnline
        )
    }

}
