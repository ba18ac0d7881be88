/*
 * Dagger members injector for ClubGoalMapper; injectMembers sets no fields on the instance and
 * raises a NullPointerException via throw null.
 */
package velrato.android.common.domain.model.clubgoal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubGoalMapper_MembersInjector implements MembersInjector<ClubGoalMapper> {
  @Override
  public final void injectMembers(ClubGoalMapper instance) {
    throw null;
  }
}
