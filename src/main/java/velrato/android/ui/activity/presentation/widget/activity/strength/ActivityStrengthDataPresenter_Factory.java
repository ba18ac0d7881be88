/*
 * Dagger factory for ActivityStrengthDataPresenter whose get returns nothing and throws on every
 * call, so any request for the presenter through it fails.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityStrengthDataPresenter_Factory implements Factory<ActivityStrengthDataPresenter> {
  @Override
  public ActivityStrengthDataPresenter get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
