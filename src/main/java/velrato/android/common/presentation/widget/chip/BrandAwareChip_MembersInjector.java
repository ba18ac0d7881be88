/*
 * Dagger MembersInjector for BrandAwareChip; injectMembers leaves the chip unchanged and always
 * throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.chip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareChip_MembersInjector implements MembersInjector<BrandAwareChip> {

  @Override
  public final void injectMembers(BrandAwareChip instance) {
    throw null;
  }
}
