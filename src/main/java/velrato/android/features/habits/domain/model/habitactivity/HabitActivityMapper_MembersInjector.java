/*
 * Dagger MembersInjector for HabitActivityMapper. Its injectMembers method receives a mapper that
 * was built outside this class, and the class keeps no fields or dependencies.
 */
package velrato.android.features.habits.domain.model.habitactivity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({"deprecation"})
public final class HabitActivityMapper_MembersInjector implements MembersInjector<HabitActivityMapper> {
  @Override
  public final void injectMembers(HabitActivityMapper instance) {
    throw null;
  }
}
