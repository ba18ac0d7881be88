/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain an
 * ExternalActionHandler.
 */
package velrato.android.common.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ExternalActionHandler_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
