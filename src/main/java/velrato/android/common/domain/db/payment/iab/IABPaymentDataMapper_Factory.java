/*
 * Dagger factory for IABPaymentDataMapper; get calls the no-argument constructor every time,
 * handing each caller its own new mapper.
 */
package velrato.android.common.domain.db.payment.iab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IABPaymentDataMapper_Factory implements Factory<IABPaymentDataMapper> {
  @Override
  public final IABPaymentDataMapper get() {
    return new IABPaymentDataMapper();
  }

  public static final class InstanceHolder {
  }
}
