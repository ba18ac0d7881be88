/*
 * Dagger-generated Factory typed to JStyleActivityFactory; Dagger calls get() through the Factory
 * interface to obtain that object.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class JStyleActivityFactory_Factory implements Factory<JStyleActivityFactory> {
    @Override
    public final JStyleActivityFactory get() {
        throw null;
    }
}
