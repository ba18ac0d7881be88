/*
 * Dagger members injector for BodyMetricDefinitionsCleanTask; injectMembers casts its argument,
 * where another type raises ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.features.progress.domain.cleaner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricDefinitionsCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    BodyMetricDefinitionsCleanTask task = (BodyMetricDefinitionsCleanTask) instance;
    throw null;
  }
}
