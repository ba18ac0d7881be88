/*
 * Supplies a fresh ClubPrefsDataMapper, built with its no-argument constructor, on every call
 * Dagger makes to get.
 */
package velrato.android.common.domain.prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubPrefsDataMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new ClubPrefsDataMapper();
  }

  public static final class InstanceHolder {
  }
}
