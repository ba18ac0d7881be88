/*
 * Dagger Factory binding for UserCredentialsProvider, which a component queries through get when
 * it needs one.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserCredentialsProvider_Factory implements Factory<UserCredentialsProvider> {
  @Override
  public UserCredentialsProvider get() {
    throw null;
  }
}
