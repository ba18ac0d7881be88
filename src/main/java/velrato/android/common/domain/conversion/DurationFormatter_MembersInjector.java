/*
 * Dagger members injector for DurationFormatter, whose injectMembers sets no fields and raises
 * NullPointerException through throw null for any instance passed.
 */
package velrato.android.common.domain.conversion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DurationFormatter_MembersInjector
    implements MembersInjector<DurationFormatter> {
  @Override
  public void injectMembers(DurationFormatter instance) {
    throw null;
  }
}
