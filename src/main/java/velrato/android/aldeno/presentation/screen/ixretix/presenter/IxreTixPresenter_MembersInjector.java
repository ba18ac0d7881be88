package velrato.android.aldeno.presentation.screen.ixretix.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxreTixPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast rejects anything but a IxreTixPresenter with ClassCastException before any
    // member is touched.
    IxreTixPresenter instance = (IxreTixPresenter) o;
    throw null;
  }
}
