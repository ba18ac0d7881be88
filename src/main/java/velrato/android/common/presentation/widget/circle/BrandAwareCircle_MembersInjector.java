/*
 * Dagger MembersInjector for BrandAwareCircle; injectMembers sets no fields on the given view and
 * always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.circle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareCircle_MembersInjector implements MembersInjector<BrandAwareCircle> {

  @Override
  public final void injectMembers(BrandAwareCircle instance) {
    throw null;
  }
}
