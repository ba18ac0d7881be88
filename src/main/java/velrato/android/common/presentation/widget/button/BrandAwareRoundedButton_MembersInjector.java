/*
 * Dagger MembersInjector for BrandAwareRoundedButton; injectMembers sets no fields on the given
 * button and always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.button;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareRoundedButton_MembersInjector
    implements MembersInjector<BrandAwareRoundedButton> {

  @Override
  public final void injectMembers(BrandAwareRoundedButton instance) {
    throw null;
  }
}
