/*
 * Dagger Factory for IABPaymentSyncTask; Dagger's graph calls get() when it needs this binding.
 */
package velrato.android.common.domain.sync.task.payment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class IABPaymentSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
