/*
 * Converts challenge JSON models into domain Challenge objects, either singly or as a list.
 * fromJsonModels builds the list by passing each element to fromJsonModel, so the output keeps the
 * input's order and length. Most fields are copied across unchanged, some under new names.
 * isProOnly is the one field whose value changes, from an integer flag to a boolean.
 */
package velrato.android.aldeno.domain.model.challenge

import velrato.android.common.data.Mapper
import javax.inject.Inject

class ChallengeMapper @Inject constructor() : Mapper.JsonModelMapper<ChallengeJsonModel, Challenge> {

    override fun fromJsonModels(jsonModels: List<ChallengeJsonModel>): List<Challenge> {
        // Sized to the input up front; an empty input gives an empty list.
        val challenges = ArrayList<Challenge>(jsonModels.size)
        for (challenge in jsonModels) {
            challenges.add(fromJsonModel(challenge))
        }
        return challenges
    }

    override fun fromJsonModel(jsonModel: ChallengeJsonModel): Challenge {
        // challengeId becomes remoteId and descr becomes description. isProOnly is true only when
        // the JSON value is exactly 1, so 0, 2 or any other integer gives false.
        return Challenge(remoteId = jsonModel.challengeId,
                name = jsonModel.name,
                goalValue = jsonModel.goalValue,
                description = jsonModel.descr,
                summary = jsonModel.summary,
                unit = jsonModel.unit,
                rewardImage = jsonModel.rewardImage,
                rewardName = jsonModel.rewardName,
                thumb = jsonModel.thumb,
                type = jsonModel.type,
                startTimestamp = jsonModel.startTimestamp,
                isCombinedProgress = jsonModel.isCombinedProgress,
                progressValue = jsonModel.progressValue,
                progressPerc = jsonModel.progressPerc,
                joined = jsonModel.joined,
                endTimestamp = jsonModel.endTimestamp,
                recurringTime = jsonModel.recurringTime,
                clubId = jsonModel.clubId,
                numberOfParticipants = jsonModel.numberOfParticipants,
                isPersonal = jsonModel.isPersonal,
                isProOnly = jsonModel.isProOnly == 1)
    }
}
