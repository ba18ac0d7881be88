/*
 * Member injector bound to ActivityListItemViewHolder; injectMembers throws before touching the
 * holder, so whatever calls it gets an exception and the holder gains no injected fields.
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
public final class ActivityListItemViewHolder_MembersInjector implements MembersInjector<ActivityListItemViewHolder> {
  @Override
  public void injectMembers(ActivityListItemViewHolder instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
