/*
 * Dagger members injector for BodyMetricDefinitionRequester; injectMembers casts its argument, so
 * another type raises ClassCastException, then throw null raises NullPointerException, setting no
 * field.
 */
package velrato.android.features.progress.domain.api.bodymetricdefinition.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricDefinitionRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    BodyMetricDefinitionRequester requester = (BodyMetricDefinitionRequester) instance;
    throw null;
  }
}
