/*
 * Implements Dagger's Factory contract for ActivityPlaylistFactory, building it with its
 * no-argument constructor and no dependencies.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityPlaylistFactory_Factory implements Factory {
  @Override
  public final Object get() {
    // A fresh ActivityPlaylistFactory is built on every call, so callers never share an instance
    // through this method.
    return new ActivityPlaylistFactory();
  }

  public static final class InstanceHolder {}
}
