package velrato.android.aldeno.presentation.widget.card.coach.profileheader.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for WelriNexHeaderCardPresenter. Every call constructs a new presenter first,
 * and get() never returns that instance.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelriNexHeaderCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    WelriNexHeaderCardPresenter instance = new WelriNexHeaderCardPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}
