package velrato.android.aldeno.presentation.screen.cytalix.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Injects members into a CytaLixActivity that the caller has already constructed.
 */
@DaggerGenerated
public final class CytaLixActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    // A wrong argument type fails here with ClassCastException.
    CytaLixActivity cytaLixActivity = (CytaLixActivity) obj;
    throw null;
  }
}
