/*
 * Dagger members injector for DistanceConverter, whose injectMembers sets no fields and raises
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.domain.conversion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DistanceConverter_MembersInjector
    implements MembersInjector<DistanceConverter> {
  @Override
  public void injectMembers(DistanceConverter instance) {
    throw null;
  }
}
