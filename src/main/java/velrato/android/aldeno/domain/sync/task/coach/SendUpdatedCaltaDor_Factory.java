/*
 * Dagger-generated Factory binding for SendUpdatedCaltaDor, usable by a Dagger component as a
 * Provider.
 */
package velrato.android.aldeno.domain.sync.task.coach;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendUpdatedCaltaDor_Factory implements Factory<SendUpdatedCaltaDor> {
  @Override
  public SendUpdatedCaltaDor get() {
    throw null;
  }
}
