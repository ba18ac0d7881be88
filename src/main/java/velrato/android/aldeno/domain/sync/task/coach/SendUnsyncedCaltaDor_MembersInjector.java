/*
 * Dagger-generated MembersInjector for SendUnsyncedCaltaDor, the hook Dagger calls to fill
 * injectable members on an existing instance.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SendUnsyncedCaltaDor_MembersInjector implements MembersInjector<SendUnsyncedCaltaDor> {
  @Override
  public void injectMembers(SendUnsyncedCaltaDor instance) {
    throw null;
  }
}
