/*
 * Dagger factory for ClubGoalMapper; get yields no mapper, since throw null raises a
 * NullPointerException.
 */
package velrato.android.common.domain.model.clubgoal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubGoalMapper_Factory implements Factory<ClubGoalMapper> {
  @Override
  public final ClubGoalMapper get() {
    throw null;
  }
}
