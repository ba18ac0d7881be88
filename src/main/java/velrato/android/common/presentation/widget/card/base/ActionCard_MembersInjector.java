/*
 * Dagger MembersInjector for ActionCard; injectMembers leaves the card unchanged and always throws
 * a NullPointerException.
 */
package velrato.android.common.presentation.widget.card.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActionCard_MembersInjector implements MembersInjector<ActionCard> {

  @Override
  public final void injectMembers(ActionCard instance) {
    throw null;
  }
}
