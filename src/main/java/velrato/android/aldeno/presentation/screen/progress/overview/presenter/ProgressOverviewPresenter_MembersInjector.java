/*
 * Dagger members injector for ProgressOverviewPresenter; injectMembers leaves the presenter
 * untouched and throws a NullPointerException on every call.
 */
package velrato.android.aldeno.presentation.screen.progress.overview.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressOverviewPresenter_MembersInjector implements MembersInjector<ProgressOverviewPresenter> {
  @Override
  public void injectMembers(ProgressOverviewPresenter instance) {
    throw null;
  }
}
