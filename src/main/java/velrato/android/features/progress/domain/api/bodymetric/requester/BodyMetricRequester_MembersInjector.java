/*
 * Dagger members injector for BodyMetricRequester; injectMembers casts its argument, failing with
 * ClassCastException for other types, then throw null raises NullPointerException.
 */
package velrato.android.features.progress.domain.api.bodymetric.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BodyMetricRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    BodyMetricRequester requester = (BodyMetricRequester) instance;
    throw null;
  }
}
