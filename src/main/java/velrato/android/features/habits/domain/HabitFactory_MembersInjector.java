/*
 * Dagger MembersInjector for HabitFactory. injectMembers accepts an existing HabitFactory
 * instance, and the class itself carries no fields or providers.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitFactory_MembersInjector implements MembersInjector<HabitFactory> {
  @Override
  public final void injectMembers(HabitFactory instance) {
    throw null;
  }
}
