/*
 * Dagger MembersInjector for UserCredentialsProvider, which a component calls with an existing
 * instance to fill its injected members.
 */
package velrato.android.common.data.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UserCredentialsProvider_MembersInjector implements MembersInjector<UserCredentialsProvider> {
  @Override
  public void injectMembers(UserCredentialsProvider instance) {
    throw null;
  }
}
