package velrato.android.features.progress.domain.model.bodymetric

import javax.inject.Inject

/** Interactor for weight body metrics; only Dagger's generated factory and injector name it. */
class BodyMetricWeightInteractor @Inject constructor()
