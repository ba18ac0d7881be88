/*
 * Dagger MembersInjector for ApiRequester that receives the target as a plain Object.
 */
package velrato.android.common.data.api.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ApiRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast throws ClassCastException for any object that is not an ApiRequester.
    ApiRequester instance = (ApiRequester) o;
    throw null;
  }
}
