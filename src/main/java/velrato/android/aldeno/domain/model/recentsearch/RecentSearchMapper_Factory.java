/*
 * Dagger-generated Factory binding for RecentSearchMapper, which a Dagger component can use as a
 * Provider of that type.
 */
package velrato.android.aldeno.domain.model.recentsearch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings("ALL")
public final class RecentSearchMapper_Factory implements Factory<RecentSearchMapper> {
  @Override
  public RecentSearchMapper get() {
    throw null;
  }
}
