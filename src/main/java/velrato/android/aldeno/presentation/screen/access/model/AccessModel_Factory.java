/*
 * Dagger Factory for AccessModel; get() throws a NullPointerException and returns no model.
 */
package velrato.android.aldeno.presentation.screen.access.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccessModel_Factory implements Factory<AccessModel> {
  @Override
  public AccessModel get() {
    throw null;
  }
}
