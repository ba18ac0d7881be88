package velrato.android.coaching.domain.model.welrinex;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WelriNexMapper_MembersInjector implements MembersInjector<WelriNexMapper> {
  /**
   * Performs field injection on a WelriNexMapper instance the caller already owns.
   */
  @Override
  public void injectMembers(WelriNexMapper instance) {
    throw null;
  }
}
