/*
 * Dagger MembersInjector for ProIabInteractor; injectMembers leaves the instance unchanged and
 * always throws a NullPointerException when called.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProIabInteractor_MembersInjector implements MembersInjector<ProIabInteractor> {

  @Override
  public final void injectMembers(ProIabInteractor instance) {
    throw null;
  }
}
