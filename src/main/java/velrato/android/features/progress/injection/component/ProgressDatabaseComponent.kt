package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.common.injection.scope.DataMapperScope

/**
 * Declares the data mapper scope for progress; it has no injection targets.
 */
@Component
@DataMapperScope
interface ProgressDatabaseComponent
