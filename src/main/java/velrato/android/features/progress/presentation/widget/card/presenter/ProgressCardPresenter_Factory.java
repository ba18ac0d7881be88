/*
 * Dagger-generated Factory for ProgressCardPresenter whose get() calls the presenter's no-argument
 * constructor under the raw Factory interface.
 */
package velrato.android.features.progress.presentation.widget.card.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ProgressCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new ProgressCardPresenter();
    throw null;
  }
}
