/*
 * Builds a ResourceRetriever from the module's context; get routes through a static method that
 * returns a new ResourceRetrieverImpl on each call.
 */
package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.resource.ResourceRetrieverImpl;

@DaggerGenerated
public final class ApplicationModule_ProvidesResourceRetrieverFactory implements Factory {
    public final ApplicationModule module;

    public ApplicationModule_ProvidesResourceRetrieverFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return provideResourceRetriever(module);
    }

    /**
     * Nothing is cached, so two calls give two separate objects; module.context is passed on
     * without a null check here.
     */
    public static ResourceRetriever provideResourceRetriever(ApplicationModule instance) {
        return new ResourceRetrieverImpl(instance.context);
    }
}
