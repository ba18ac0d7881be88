package velrato.android.aldeno.domain.model.challenge

import velrato.android.common.data.Mapper
import javax.inject.Inject

class ChallengeMapper @Inject constructor() : Mapper.JsonModelMapper<Challenge, ChallengeJsonModel> {

    /**
     * Maps each JSON model in order, so the result has the same size and order as the input; an
     * empty list gives an empty list.
     */
    override fun fromJsonModels(jsonModels: List<ChallengeJsonModel>): List<Challenge> {
        val challenges = ArrayList<Challenge>(jsonModels.size)
        for (challenge in jsonModels) {
            challenges.add(fromJsonModel(challenge))
        }
        return challenges
    }

    override fun fromJsonModel(jsonModel: ChallengeJsonModel): Challenge {
        return Challenge(jsonModel.id,
                jsonModel.name,
                jsonModel.goalValue,
                jsonModel.description,
                jsonModel.summary,
                jsonModel.unit,
                jsonModel.rewardImage,
                jsonModel.rewardName,
                jsonModel.thumbUrl,
                jsonModel.type,
                jsonModel.startTimestamp,
                jsonModel.isCombinedProgress,
                jsonModel.progressValue,
                jsonModel.progressPerc,
                jsonModel.joined,
                jsonModel.endTimestamp,
                jsonModel.recurringTime,
                jsonModel.clubId,
                jsonModel.numberOfParticipants,
                jsonModel.isPersonal,
                jsonModel.isProOnly == 1)
    }
}
