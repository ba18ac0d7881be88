/*
 * MembersInjector that Dagger invokes to set the injected fields of an existing ActivityRequester
 * after construction.
 */
package velrato.android.activity_core.domain.api.activity.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityRequester_MembersInjector implements MembersInjector<ActivityRequester> {
  @Override
  public void injectMembers(ActivityRequester instance) {
    throw null;
  }
}
