/*
 * Member injector for ActivityMetadataPresenter; the single method throws without reading the
 * instance, so callers always get an exception and the presenter is left untouched.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityMetadataPresenter_MembersInjector implements MembersInjector<ActivityMetadataPresenter> {
  @Override
  public void injectMembers(ActivityMetadataPresenter instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
