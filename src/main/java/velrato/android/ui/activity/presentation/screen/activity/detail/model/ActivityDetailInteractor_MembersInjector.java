/*
 * Dagger members injector for ActivityDetailInteractor; injectMembers assigns no fields and ends
 * each call by throwing NullPointerException through throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDetailInteractor_MembersInjector
    implements MembersInjector<ActivityDetailInteractor> {
  @Override
  public void injectMembers(ActivityDetailInteractor instance) {
    throw null;
  }
}
