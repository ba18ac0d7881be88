/*
 * Dagger members injector for ActivityDetailHistoryView; injectMembers leaves the view as it is
 * and throws NullPointerException through throw null for any instance.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDetailHistoryView_MembersInjector
    implements MembersInjector<ActivityDetailHistoryView> {
  @Override
  public void injectMembers(ActivityDetailHistoryView instance) {
    throw null;
  }
}
