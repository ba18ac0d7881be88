/*
 * Dagger-generated Factory binding for SendUnsyncedCaltaDor, usable by a Dagger component as a
 * Provider.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendUnsyncedCaltaDor_Factory implements Factory<SendUnsyncedCaltaDor> {
  @Override
  public SendUnsyncedCaltaDor get() {
    throw null;
  }
}
