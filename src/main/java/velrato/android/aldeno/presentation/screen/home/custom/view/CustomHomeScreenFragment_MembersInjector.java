/*
 * Dagger members injector for CustomHomeScreenFragment, called on a fragment rather than
 * constructing one.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenFragment_MembersInjector implements MembersInjector<CustomHomeScreenFragment> {
  @Override
  public void injectMembers(CustomHomeScreenFragment instance) {
    // Each call throws a NullPointerException, because throw null raises one.
    throw null;
  }
}
