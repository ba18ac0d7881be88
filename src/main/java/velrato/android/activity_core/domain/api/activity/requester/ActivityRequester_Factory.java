/*
 * Dagger Factory binding ActivityRequester; the component calls get() each time it resolves this
 * requester type.
 */
package velrato.android.activity_core.domain.api.activity.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityRequester_Factory implements Factory<ActivityRequester> {
  @Override
  public ActivityRequester get() {
    throw null;
  }
}
