/*
 * Dagger members injector for BodyMetricOldRepository; injectMembers casts its argument, where
 * another type raises ClassCastException, then throw null raises NullPointerException, setting
 * nothing.
 */
package velrato.android.features.progress.domain.db.bodymetric;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricOldRepository_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    BodyMetricOldRepository repository = (BodyMetricOldRepository) instance;
    throw null;
  }
}
