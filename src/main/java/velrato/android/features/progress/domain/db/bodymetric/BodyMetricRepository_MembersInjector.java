/*
 * Dagger members injector for BodyMetricRepository; injectMembers casts its argument, where
 * another type raises ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.features.progress.domain.db.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    BodyMetricRepository repository = (BodyMetricRepository) instance;
    throw null;
  }
}
