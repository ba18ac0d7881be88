/*
 * Dagger MembersInjector for IABPaymentRequester; injectMembers fills no fields, because throwing
 * null raises a NullPointerException whenever it is called.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IABPaymentRequester_MembersInjector implements MembersInjector<IABPaymentRequester> {
    @Override
    public void injectMembers(IABPaymentRequester instance) {
        throw null;
    }
}
