/*
 * Dagger factory binding for MedicalInfoApiRequester: it implements Factory so the dependency
 * graph can ask get() for an instance, and it suppresses unchecked and rawtypes warnings.
 */
package velrato.android.coaching.domain.api.medicalinfo.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicalInfoApiRequester_Factory implements Factory<MedicalInfoApiRequester> {
  @Override
  public MedicalInfoApiRequester get() {
    throw null;
  }
}
