/*
 * Implements Dagger's MembersInjector; injectMembers casts its untyped target to SwitchClub, so a
 * target of any other type raises ClassCastException.
 */
package velrato.android.common.domain.multiclub;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SwitchClub_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    SwitchClub instance = (SwitchClub) target;
    throw null;
  }
}
