/*
 * Dagger members injector for DimensionConverter, whose injectMembers sets no fields and raises
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.domain.conversion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DimensionConverter_MembersInjector
    implements MembersInjector<DimensionConverter> {
  @Override
  public void injectMembers(DimensionConverter instance) {
    throw null;
  }
}
