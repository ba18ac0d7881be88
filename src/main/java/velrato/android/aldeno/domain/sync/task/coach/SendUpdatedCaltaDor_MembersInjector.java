/*
 * Dagger-generated MembersInjector for SendUpdatedCaltaDor, the hook Dagger calls to fill
 * injectable members on an existing instance.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUpdatedCaltaDor_MembersInjector implements MembersInjector<SendUpdatedCaltaDor> {
  @Override
  public void injectMembers(SendUpdatedCaltaDor instance) {
    throw null;
  }
}
