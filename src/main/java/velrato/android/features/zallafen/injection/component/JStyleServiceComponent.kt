/*
 * Dagger component, scoped to JStyleServiceScope, that performs members injection on a
 * JStyleService instance.
 */
package velrato.android.features.zallafen.injection.component

import dagger.Component
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleService
import velrato.android.features.zallafen.injection.scope.JStyleServiceScope

@Component
@JStyleServiceScope
interface JStyleServiceComponent {
    fun inject(service: JStyleService)
}
