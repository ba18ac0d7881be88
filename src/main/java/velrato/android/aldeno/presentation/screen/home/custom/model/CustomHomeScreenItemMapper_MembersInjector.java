/*
 * Dagger members injector for CustomHomeScreenItemMapper, applied to a mapper that already exists.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenItemMapper_MembersInjector implements MembersInjector<CustomHomeScreenItemMapper> {
  @Override
  public void injectMembers(CustomHomeScreenItemMapper instance) {
    // Each call throws a NullPointerException, since throwing null raises one.
    throw null;
  }
}
