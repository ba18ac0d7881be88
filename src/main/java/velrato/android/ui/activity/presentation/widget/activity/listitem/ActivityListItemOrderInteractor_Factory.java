/*
 * Dagger Factory for ActivityListItemOrderInteractor that creates no instance; get throws on every
 * call, and callers see that exception in place of a return value.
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
public final class ActivityListItemOrderInteractor_Factory implements Factory<ActivityListItemOrderInteractor> {
  @Override
  public ActivityListItemOrderInteractor get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
