/*
 * Implements Dagger's Factory contract for ActivityPlayerController in the same package.
 */
package velrato.android.ui.activity.domain.activityplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityPlayerController_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
