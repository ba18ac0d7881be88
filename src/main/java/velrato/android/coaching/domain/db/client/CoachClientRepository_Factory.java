/*
 * Dagger factory binding for CoachClientRepository: it implements Factory, so the dependency graph
 * obtains instances of the repository through get() whenever one is requested.
 */
package velrato.android.coaching.domain.db.client;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoachClientRepository_Factory implements Factory<CoachClientRepository> {
  @Override
  public CoachClientRepository get() {
    throw null;
  }
}
