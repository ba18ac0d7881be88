/*
 * Implements Dagger's Factory raw for DeltaValueFormatter, hence the unchecked and rawtypes
 * warnings being suppressed.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeltaValueFormatter_Factory implements Factory {
  @Override
  public Object get() {
    throw null;
  }
}
