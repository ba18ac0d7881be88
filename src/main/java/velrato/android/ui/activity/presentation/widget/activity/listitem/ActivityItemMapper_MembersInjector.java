/*
 * Declares Dagger member injection for ActivityItemMapper; injectMembers leaves the supplied
 * mapper unchanged, since its sole statement throws before any assignment could happen.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityItemMapper_MembersInjector implements MembersInjector<ActivityItemMapper> {
  @Override
  public void injectMembers(ActivityItemMapper instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
