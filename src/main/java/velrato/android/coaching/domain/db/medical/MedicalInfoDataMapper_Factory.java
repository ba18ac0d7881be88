/*
 * Dagger factory binding for MedicalInfoDataMapper: it implements Factory, so the dependency graph
 * obtains instances of the mapper through get() when one is requested.
 */
package velrato.android.coaching.domain.db.medical;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicalInfoDataMapper_Factory implements Factory<MedicalInfoDataMapper> {
  @Override
  public MedicalInfoDataMapper get() {
    throw null;
  }
}
