/*
 * Dagger MembersInjector for IABPaymentSyncTask; injectMembers casts its Object argument to
 * IABPaymentSyncTask, so any other type throws ClassCastException.
 */
package velrato.android.common.domain.sync.task.payment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class IABPaymentSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    IABPaymentSyncTask instance = (IABPaymentSyncTask) o;
    throw null;
  }
}
