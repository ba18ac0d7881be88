/*
 * Dagger factory for ActivityMetadataPresenter that does build a presenter but then throws, so the
 * object is discarded and never returned.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityMetadataPresenter_Factory implements Factory<ActivityMetadataPresenter> {
  @Override
  public ActivityMetadataPresenter get() {
    // The constructor runs before the throw, so any effect it has still takes place.
    ActivityMetadataPresenter instance = new ActivityMetadataPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
