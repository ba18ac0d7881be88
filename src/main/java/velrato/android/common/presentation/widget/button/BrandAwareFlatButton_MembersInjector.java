/*
 * Dagger MembersInjector for BrandAwareFlatButton; injectMembers sets no fields on the button and
 * always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.button;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareFlatButton_MembersInjector
    implements MembersInjector<BrandAwareFlatButton> {

  @Override
  public final void injectMembers(BrandAwareFlatButton instance) {
    throw null;
  }
}
