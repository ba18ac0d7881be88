/*
 * Dagger factory typed for ActivityItemMapper whose get method never reaches a constructor call,
 * so requesting a mapper from it propagates an exception to the caller.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityItemMapper_Factory implements Factory<ActivityItemMapper> {
  @Override
  public ActivityItemMapper get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
