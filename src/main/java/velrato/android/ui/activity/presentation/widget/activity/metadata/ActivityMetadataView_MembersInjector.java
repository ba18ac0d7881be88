/*
 * Dagger MembersInjector for ActivityMetadataView; injectMembers sets nothing on the view and
 * throws immediately, regardless of which view, or null, is given.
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
public final class ActivityMetadataView_MembersInjector implements MembersInjector<ActivityMetadataView> {
  @Override
  public void injectMembers(ActivityMetadataView instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
