/*
 * Dagger-generated Factory binding for ReportPresenter, which a Dagger component can use as a
 * Provider of that type.
 */
package velrato.android.aldeno.domain.reporting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings("ALL")
public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  @Override
  public ReportPresenter get() {
    new ReportPresenter();
    throw null;
  }
}
