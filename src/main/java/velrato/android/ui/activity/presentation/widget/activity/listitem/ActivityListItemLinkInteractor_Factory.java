/*
 * Factory for ActivityListItemLinkInteractor in Dagger's Factory form; get has no path that
 * returns, so every request through it unwinds with an exception.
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
public final class ActivityListItemLinkInteractor_Factory implements Factory<ActivityListItemLinkInteractor> {
  @Override
  public ActivityListItemLinkInteractor get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
