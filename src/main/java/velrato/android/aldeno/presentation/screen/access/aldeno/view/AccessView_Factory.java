/*
 * Dagger Factory for AccessView; get() throws a NullPointerException and returns no view.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccessView_Factory implements Factory<AccessView> {
  @Override
  public AccessView get() {
    throw null;
  }
}
