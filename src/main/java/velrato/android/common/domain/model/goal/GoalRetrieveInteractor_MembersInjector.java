/*
 * Implements Dagger's raw MembersInjector with unchecked and raw-type warnings suppressed;
 * injectMembers casts its Object target to GoalRetrieveInteractor, so any other type raises
 * ClassCastException.
 */
package velrato.android.common.domain.model.goal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoalRetrieveInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object target) {
    GoalRetrieveInteractor instance = (GoalRetrieveInteractor) target;
    throw null;
  }
}
