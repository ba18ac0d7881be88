/*
 * Dagger factory for the JStyleServiceBus binding of JStyleServiceModule; the static
 * provideJStyleServiceBus asks the module for the bus and rejects a null result.
 */
package velrato.android.features.zallafen.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleServiceBus;

import java.util.Objects;

@DaggerGenerated
public final class JStyleServiceModule_ProvidesJStyleServiceBusFactory implements Factory {
  @Override
  public final Object get() {
    // The module passed here is null, so the call fails on module.provideJStyleServiceBus() with a
    // NullPointerException before throw null.
    provideJStyleServiceBus(null);
    throw null;
  }

  public static JStyleServiceBus provideJStyleServiceBus(JStyleServiceModule module) {
    JStyleServiceBus bus = module.provideJStyleServiceBus();
    // A null bus becomes a NullPointerException with this message, so the method never returns
    // null.
    Objects.requireNonNull(bus, "Cannot return null from a non-@Nullable @Provides method");
    return bus;
  }
}
