/*
 * Dagger MembersInjector for HabitsSync. injectMembers accepts an existing HabitsSync instance,
 * and the class carries no fields or providers.
 */
package velrato.android.features.habits.domain.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitsSync_MembersInjector implements MembersInjector<HabitsSync> {
  @Override
  public final void injectMembers(HabitsSync instance) {
    throw null;
  }
}
