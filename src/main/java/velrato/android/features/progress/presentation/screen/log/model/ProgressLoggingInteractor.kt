/*
 * Holds the logging screen's collaborators as injected fields and has no logic of its own. Callers
 * use each collaborator through its field, and reading one before injection has run throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.features.progress.presentation.screen.log.model

import velrato.android.common.domain.UserDetails
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import javax.inject.Inject

/**
 * What the logging screen reads and writes: definitions, stored metrics and the factory that
 * builds a new metric for the current user.
 */
class ProgressLoggingInteractor @Inject constructor() {

    @Inject
    lateinit var bodyMetricDefinitionRepository: BodyMetricDefinitionRepository

    @Inject
    lateinit var bodyMetricRepository: BodyMetricRepository

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory
}
