/*
 * Converts parsed challenge ranking rows into domain rankings one by one, changing only the rank.
 * For example, a rank of -1 also becomes null, while a rank of 3 stays 3.
 */
package velrato.android.aldeno.domain.model.challengeranking

import velrato.android.common.data.Mapper
import javax.inject.Inject

class ChallengeRankingMapper @Inject constructor() : Mapper.JsonModelMapper<ChallengeRankingJsonModel, ChallengeRanking> {

    /**
     * Keeps the platform's order, which is the ranking's.
     */
    override fun fromJsonModels(jsonModels: List<ChallengeRankingJsonModel>): List<ChallengeRanking> =
        jsonModels.map { fromJsonModel(it) }

    /**
     * A rank of 0 (or none) means the member has no listed rank.
     */
    override fun fromJsonModel(jsonModel: ChallengeRankingJsonModel): ChallengeRanking =
        ChallengeRanking(jsonModel.userId, jsonModel.rank.takeIf { it > 0 }, jsonModel.avatar,
            jsonModel.displayName, jsonModel.value)
}
