/*
 * Dagger factory for a JStyleServiceModule binding; get() always ends in throw null, raising
 * NullPointerException.
 */
package velrato.android.features.zallafen.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class JStyleServiceModule_ProvidesActivityForDayDecoderFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
