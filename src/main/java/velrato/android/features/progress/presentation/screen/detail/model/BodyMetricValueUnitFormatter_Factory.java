/*
 * Implements Dagger's Factory raw, without type parameters, for BodyMetricValueUnitFormatter,
 * hence the unchecked and rawtypes suppression.
 */
package velrato.android.features.progress.presentation.screen.detail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricValueUnitFormatter_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
