/*
 * Supplies MedicalInfoMapper instances to Dagger, building a fresh mapper with the no-argument
 * constructor on every get call.
 */
package velrato.android.coaching.domain.model.medicalinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MedicalInfoMapper_Factory implements Factory<MedicalInfoMapper> {
  public static final class InstanceHolder {
  }

  @Override
  public MedicalInfoMapper get() {
    return new MedicalInfoMapper();
  }
}
