/*
 * Dagger MembersInjector for NetworkDetector that receives its target as a plain Object.
 */
package velrato.android.common.data.network;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NetworkDetector_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any object other than a NetworkDetector fails here with ClassCastException.
    NetworkDetector instance = (NetworkDetector) o;
    throw null;
  }
}
