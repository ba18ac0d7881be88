/*
 * Makes a Play Billing BillingClient.Builder bound to the activity held by the given
 * ActivityModule; get creates a fresh builder on every call.
 */
package velrato.android.common.injection.module;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link ActivityModule_ProvideBillingClientBuilderFactory} implementation of {@link Factory}
 * Used to provide {@link BillingClient.Builder}
 */
@DaggerGenerated
public final class ActivityModule_ProvideBillingClientBuilderFactory implements Factory {
    /**
     * Kept so that get can read the module's activity at call time rather than at construction.
     */
    public final ActivityModule module;

    public ActivityModule_ProvideBillingClientBuilderFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // No null check is made on module.activity here, unlike the activity factory.
        return BillingClient.newBuilder(module.activity);
    }
}
