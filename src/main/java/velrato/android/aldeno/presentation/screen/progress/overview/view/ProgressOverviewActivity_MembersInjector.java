/*
 * Dagger members injector for ProgressOverviewActivity; injectMembers sets no fields on the
 * activity and throws a NullPointerException when invoked.
 */
package velrato.android.aldeno.presentation.screen.progress.overview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressOverviewActivity_MembersInjector implements MembersInjector<ProgressOverviewActivity> {
  @Override
  public void injectMembers(ProgressOverviewActivity instance) {
    throw null;
  }
}
