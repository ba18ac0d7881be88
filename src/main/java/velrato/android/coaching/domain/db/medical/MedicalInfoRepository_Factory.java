/*
 * Dagger factory binding for MedicalInfoRepository: it implements Factory, so the dependency graph
 * obtains instances of the repository through get() whenever one is requested.
 */
package velrato.android.coaching.domain.db.medical;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicalInfoRepository_Factory implements Factory<MedicalInfoRepository> {
  @Override
  public MedicalInfoRepository get() {
    throw null;
  }
}
