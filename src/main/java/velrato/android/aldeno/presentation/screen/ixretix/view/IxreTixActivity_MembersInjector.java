package velrato.android.aldeno.presentation.screen.ixretix.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxreTixActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast rejects anything but a IxreTixActivity with ClassCastException before any
    // member is touched.
    IxreTixActivity instance = (IxreTixActivity) o;
    throw null;
  }
}
