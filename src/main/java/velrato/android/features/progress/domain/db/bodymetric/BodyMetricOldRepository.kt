package velrato.android.features.progress.domain.db.bodymetric

import javax.inject.Inject

/** Former body metric repository; only Dagger's generated factory and injector name it. */
class BodyMetricOldRepository @Inject constructor()
