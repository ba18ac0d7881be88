/*
 * Dagger Factory binding for MedicalInfoCleanTask; its get() throws instead of returning, so no
 * instance is ever supplied through it.
 */
package velrato.android.aldeno.domain.cleaner.task.coach.medical;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MedicalInfoCleanTask_Factory implements Factory<MedicalInfoCleanTask> {

  @Override
  public MedicalInfoCleanTask get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
