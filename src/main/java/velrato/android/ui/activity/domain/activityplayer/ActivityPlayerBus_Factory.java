/*
 * Implements Dagger's Factory contract for ActivityPlayerBus, building it with its no-argument
 * constructor and no dependencies.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityPlayerBus_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call returns a newly constructed ActivityPlayerBus, so two calls give two distinct
    // buses; no instance is cached here.
    return new ActivityPlayerBus();
  }

  public static final class InstanceHolder {}
}
