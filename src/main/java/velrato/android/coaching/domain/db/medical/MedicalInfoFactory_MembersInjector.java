/*
 * Dagger members injector for MedicalInfoFactory: injectMembers fills the injectable members of an
 * instance the caller already created, without building one.
 */
package velrato.android.coaching.domain.db.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalInfoFactory_MembersInjector implements MembersInjector<MedicalInfoFactory> {
  @Override
  public void injectMembers(MedicalInfoFactory instance) {
    throw null;
  }
}
