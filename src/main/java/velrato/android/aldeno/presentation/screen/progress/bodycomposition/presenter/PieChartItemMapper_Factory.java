/*
 * Dagger factory for PieChartItemMapper whose get throws a NullPointerException instead of
 * supplying a mapper.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PieChartItemMapper_Factory implements Factory<PieChartItemMapper> {
  @Override
  public PieChartItemMapper get() {
    throw null;
  }
}
