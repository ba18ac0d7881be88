/*
 * Dagger Factory whose get() is the provider entry point for SendUpdatedMedicalInfo instances.
 */
package velrato.android.aldeno.domain.sync.task.coach.medical;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SendUpdatedMedicalInfo_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
