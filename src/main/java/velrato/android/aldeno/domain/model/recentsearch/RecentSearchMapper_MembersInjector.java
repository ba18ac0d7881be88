/*
 * Dagger-generated MembersInjector for RecentSearchMapper, the hook Dagger calls to fill
 * injectable members on an instance it did not construct itself.
 */
package velrato.android.aldeno.domain.model.recentsearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings("ALL")
public final class RecentSearchMapper_MembersInjector implements MembersInjector<RecentSearchMapper> {
  @Override
  public void injectMembers(RecentSearchMapper instance) {
    throw null;
  }
}
