/*
 * Dagger members injector for MedicalInfoApiRequester: injectMembers receives an instance the
 * caller already created and fills its injectable members, so it never constructs one.
 */
package velrato.android.coaching.domain.api.medicalinfo.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalInfoApiRequester_MembersInjector implements MembersInjector<MedicalInfoApiRequester> {
  @Override
  public void injectMembers(MedicalInfoApiRequester instance) {
    throw null;
  }
}
