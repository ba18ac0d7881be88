/*
 * Supplies a fresh IABPaymentMapper, built with its no-argument constructor, on every call Dagger
 * makes to get.
 */
package velrato.android.common.domain.model.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IABPaymentMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new IABPaymentMapper();
  }

  public static final class InstanceHolder {
  }
}
