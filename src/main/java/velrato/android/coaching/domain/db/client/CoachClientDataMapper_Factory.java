/*
 * Dagger factory binding for CoachClientDataMapper: it implements Factory, so the dependency graph
 * obtains instances of the mapper by calling get() on it.
 */
package velrato.android.coaching.domain.db.client;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoachClientDataMapper_Factory implements Factory<CoachClientDataMapper> {
  @Override
  public CoachClientDataMapper get() {
    throw null;
  }
}
