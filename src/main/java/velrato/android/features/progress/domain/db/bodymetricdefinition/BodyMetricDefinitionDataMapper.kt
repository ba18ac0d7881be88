package velrato.android.features.progress.domain.db.bodymetricdefinition

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Writes body metric definitions; the callers run InsertBodyMetricDefinitions in its scope.
 */
class BodyMetricDefinitionDataMapper @Inject constructor() : DataMapper()
