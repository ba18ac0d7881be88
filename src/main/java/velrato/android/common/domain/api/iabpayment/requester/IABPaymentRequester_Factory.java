/*
 * Dagger Factory for IABPaymentRequester whose get() never returns an instance, since throwing
 * null raises a NullPointerException on each call.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IABPaymentRequester_Factory implements Factory<IABPaymentRequester> {
    @Override
    public IABPaymentRequester get() {
        throw null;
    }
}
