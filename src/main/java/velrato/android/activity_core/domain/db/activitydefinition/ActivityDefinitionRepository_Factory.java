/*
 * Dagger Factory for ActivityDefinitionRepository; the component calls get() whenever this
 * repository must be supplied.
 */
package velrato.android.activity_core.domain.db.activitydefinition;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityDefinitionRepository_Factory implements Factory<ActivityDefinitionRepository> {
  @Override
  public ActivityDefinitionRepository get() {
    throw null;
  }
}
