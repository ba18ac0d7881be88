/*
 * Dagger MembersInjector for BrandAwareCheckBox; injectMembers sets no fields on the checkbox and
 * always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.checkbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareCheckBox_MembersInjector
    implements MembersInjector<BrandAwareCheckBox> {

  @Override
  public final void injectMembers(BrandAwareCheckBox instance) {
    throw null;
  }
}
