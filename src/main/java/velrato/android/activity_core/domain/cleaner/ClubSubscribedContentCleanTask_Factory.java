/*
 * Dagger Factory for ClubSubscribedContentCleanTask, whose get() the component calls to resolve
 * that dependency.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubSubscribedContentCleanTask_Factory implements Factory<ClubSubscribedContentCleanTask> {
  @Override
  public ClubSubscribedContentCleanTask get() {
    throw null;
  }
}
