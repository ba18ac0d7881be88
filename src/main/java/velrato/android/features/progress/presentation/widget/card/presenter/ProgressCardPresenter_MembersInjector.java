/*
 * Dagger-generated members injector for ProgressCardPresenter that casts the raw Object argument
 * of injectMembers to the presenter type.
 */
package velrato.android.features.progress.presentation.widget.card.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A wrong argument type fails at this cast with ClassCastException.
    ProgressCardPresenter instance = (ProgressCardPresenter) o;
    throw null;
  }
}
