/*
 * Implements Dagger's Factory raw for TimeFrameSelector; get builds the selector through its
 * no-argument constructor.
 */
package velrato.android.features.progress.presentation.screen.detail.model.graph;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeFrameSelector_Factory implements Factory {
  @Override
  public Object get() {
    new TimeFrameSelector();
    throw null;
  }
}
