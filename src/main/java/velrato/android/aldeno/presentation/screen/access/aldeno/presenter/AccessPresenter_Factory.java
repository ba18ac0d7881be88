/*
 * Dagger Factory for AccessPresenter; get() constructs an AccessPresenter, keeps no reference to
 * it, then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccessPresenter_Factory implements Factory<AccessPresenter> {
  @Override
  public AccessPresenter get() {
    new AccessPresenter();
    throw null;
  }
}
