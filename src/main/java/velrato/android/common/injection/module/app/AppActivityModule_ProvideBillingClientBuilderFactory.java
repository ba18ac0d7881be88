/*
 * Dagger factory that starts a new BillingClient.Builder bound to the module's activity on each
 * get() call, leaving configuration and build() to the caller.
 */
package velrato.android.common.injection.module.app;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AppActivityModule_ProvideBillingClientBuilderFactory implements Factory {
  public final AppActivityModule module;

  public AppActivityModule_ProvideBillingClientBuilderFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return BillingClient.newBuilder(module.activity);
  }
}
