/*
 * Dagger MembersInjector for BecomeProInteractor; injectMembers touches nothing on the given
 * instance and always throws a NullPointerException.
 */
package velrato.android.common.presentation.screen.pro.pricing.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BecomeProInteractor_MembersInjector implements MembersInjector<BecomeProInteractor> {

  @Override
  public final void injectMembers(BecomeProInteractor instance) {
    throw null;
  }
}
