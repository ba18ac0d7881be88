package velrato.android.common.domain.api.trainingsession.response

import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionJsonModel
import velrato.android.networking.api.pagination.PaginationMetaJsonModel

/**
 * One page of training sessions: the sessions, the paging info and the server time to store as
 * the next sync timestamp.
 */
data class TrainingSessionsGetResponse(
        val data: List<TrainingSessionJsonModel>,
        val meta: PaginationMetaJsonModel,
        val timestamp: Long
)
