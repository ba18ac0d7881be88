/*
 * Dagger MembersInjector for IabInteractor that takes its target as an Object.
 */
package velrato.android.common.data.iab;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class IabInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast fails with ClassCastException for other types.
    IabInteractor instance = (IabInteractor) o;
    throw null;
  }
}
