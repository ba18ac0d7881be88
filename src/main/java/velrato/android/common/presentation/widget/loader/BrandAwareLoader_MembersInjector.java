/*
 * Dagger MembersInjector for BrandAwareLoader; injectMembers injects nothing and throws
 * NullPointerException whenever it is called.
 */
package velrato.android.common.presentation.widget.loader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareLoader_MembersInjector implements MembersInjector<BrandAwareLoader> {
    @Override
    public void injectMembers(BrandAwareLoader instance) {
        throw null;
    }
}
