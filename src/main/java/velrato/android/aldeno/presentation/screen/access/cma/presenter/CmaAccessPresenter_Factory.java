/*
 * Dagger Factory for CmaAccessPresenter; get() constructs a CmaAccessPresenter, keeps no reference
 * to it, then throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.screen.access.cma.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CmaAccessPresenter_Factory implements Factory<CmaAccessPresenter> {
  @Override
  public CmaAccessPresenter get() {
    new CmaAccessPresenter();
    throw null;
  }
}
