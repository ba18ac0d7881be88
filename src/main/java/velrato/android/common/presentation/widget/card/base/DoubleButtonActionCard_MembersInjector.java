/*
 * Dagger MembersInjector for DoubleButtonActionCard; injectMembers assigns nothing to the given
 * card and always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.card.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DoubleButtonActionCard_MembersInjector
    implements MembersInjector<DoubleButtonActionCard> {

  @Override
  public final void injectMembers(DoubleButtonActionCard instance) {
    throw null;
  }
}
