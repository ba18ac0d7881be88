/*
 * Dagger MembersInjector for BaseCardView; injectMembers leaves the view unchanged and always
 * throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.card.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BaseCardView_MembersInjector implements MembersInjector<BaseCardView> {

  @Override
  public final void injectMembers(BaseCardView instance) {
    throw null;
  }
}
