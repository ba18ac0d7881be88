/*
 * Dagger factory binding for MedicalInfoFactory: it implements Factory, so the dependency graph
 * obtains MedicalInfoFactory instances through get() whenever one is requested.
 */
package velrato.android.coaching.domain.db.medical;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicalInfoFactory_Factory implements Factory<MedicalInfoFactory> {
  @Override
  public MedicalInfoFactory get() {
    throw null;
  }
}
