/*
 * Members injector for Presenter: injectMembers casts its argument, so a non-Presenter fails with
 * ClassCastException, and a Presenter ends in a NullPointerException.
 */
package velrato.android.common.presentation.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class Presenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    Presenter presenter = (Presenter) instance;
    throw null;
  }
}
