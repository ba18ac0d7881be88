/*
 * Dagger-generated members injector for ProgressMetricsSelectorPresenter whose injectMembers
 * receives a raw Object and narrows it to the presenter type.
 */
package velrato.android.features.progress.presentation.screen.selector.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressMetricsSelectorPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails at this cast with ClassCastException.
    ProgressMetricsSelectorPresenter instance = (ProgressMetricsSelectorPresenter) o;
    throw null;
  }
}
