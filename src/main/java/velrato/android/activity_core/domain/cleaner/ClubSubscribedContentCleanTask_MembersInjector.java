/*
 * Dagger calls injectMembers on this class to fill the injected fields of an existing
 * ClubSubscribedContentCleanTask instance.
 */
package velrato.android.activity_core.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubSubscribedContentCleanTask_MembersInjector implements MembersInjector<ClubSubscribedContentCleanTask> {
  @Override
  public void injectMembers(ClubSubscribedContentCleanTask instance) {
    throw null;
  }
}
