/*
 * Dagger members injector for PieChartItemMapper; injectMembers sets no fields and throws a
 * NullPointerException on every invocation.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PieChartItemMapper_MembersInjector implements MembersInjector<PieChartItemMapper> {
  @Override
  public void injectMembers(PieChartItemMapper instance) {
    throw null;
  }
}
