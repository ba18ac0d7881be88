/*
 * Dagger factory for IABPaymentRepository; each get returns a newly built repository from its
 * no-argument constructor, with no caching between calls.
 */
package velrato.android.common.domain.db.payment.iab;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IABPaymentRepository_Factory implements Factory<IABPaymentRepository> {
  @Override
  public final IABPaymentRepository get() {
    return new IABPaymentRepository();
  }

  public static final class InstanceHolder {
  }
}
