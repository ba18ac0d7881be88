/*
 * Dagger members injector for MedicalInfoDataMapper: injectMembers takes an instance that was
 * already built and fills its injectable members instead of constructing one.
 */
package velrato.android.coaching.domain.db.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalInfoDataMapper_MembersInjector implements MembersInjector<MedicalInfoDataMapper> {
  @Override
  public void injectMembers(MedicalInfoDataMapper instance) {
    throw null;
  }
}
