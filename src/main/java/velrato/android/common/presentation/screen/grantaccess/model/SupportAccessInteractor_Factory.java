/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain a
 * SupportAccessInteractor.
 */
package velrato.android.common.presentation.screen.grantaccess.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SupportAccessInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
