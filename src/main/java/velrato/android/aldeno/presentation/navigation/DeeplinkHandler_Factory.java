/*
 * Dagger Factory for DeeplinkHandler; get() reads DeeplinkHandler.Companion, then throws a
 * NullPointerException without returning a handler.
 */
package velrato.android.aldeno.presentation.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DeeplinkHandler_Factory implements Factory<DeeplinkHandler> {
  @Override
  public DeeplinkHandler get() {
    Object companion = DeeplinkHandler.Companion;
    throw null;
  }
}
