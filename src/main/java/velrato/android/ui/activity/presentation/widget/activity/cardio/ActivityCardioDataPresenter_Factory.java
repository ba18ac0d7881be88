/*
 * Implements Dagger's Factory contract for ActivityCardioDataPresenter, but get never yields an
 * object, so any provider built on this factory ends in an exception.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityCardioDataPresenter_Factory implements Factory<ActivityCardioDataPresenter> {
  @Override
  public ActivityCardioDataPresenter get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
