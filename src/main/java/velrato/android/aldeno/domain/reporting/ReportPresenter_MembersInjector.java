/*
 * Dagger-generated MembersInjector for ReportPresenter, the hook Dagger calls to fill injectable
 * members on an instance built elsewhere.
 */
package velrato.android.aldeno.domain.reporting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings("ALL")
public final class ReportPresenter_MembersInjector implements MembersInjector<ReportPresenter> {
  @Override
  public void injectMembers(ReportPresenter instance) {
    throw null;
  }
}
