/*
 * Dagger members injector for MedicalInfoRepository: injectMembers receives an existing repository
 * instance and fills its injectable members rather than creating a new object.
 */
package velrato.android.coaching.domain.db.medical;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalInfoRepository_MembersInjector implements MembersInjector<MedicalInfoRepository> {
  @Override
  public void injectMembers(MedicalInfoRepository instance) {
    throw null;
  }
}
