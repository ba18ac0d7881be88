/*
 * Dagger MembersInjector for BrandAwareRaisedButton; injectMembers sets no fields on the given
 * button and always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.button;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareRaisedButton_MembersInjector
    implements MembersInjector<BrandAwareRaisedButton> {

  @Override
  public final void injectMembers(BrandAwareRaisedButton instance) {
    throw null;
  }
}
