/*
 * Only carries a field-injected BodyMetricFactory and declares no methods, so instances expose
 * nothing else.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model

import velrato.android.features.progress.domain.model.bodymetric.BodyMetricFactory
import javax.inject.Inject

class DetailedActivityForDayMapper @Inject constructor() {

    @Inject
    lateinit var bodyMetricFactory: BodyMetricFactory
}
