package velrato.android.aldeno.presentation.screen.cytalix.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Fills the injected members of a CytaLixPresenter after construction.
 */
@DaggerGenerated
public final class CytaLixPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    CytaLixPresenter cytaLixPresenter = (CytaLixPresenter) obj;
    throw null;
  }
}
