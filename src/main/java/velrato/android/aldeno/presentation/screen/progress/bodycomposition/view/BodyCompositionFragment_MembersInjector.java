/*
 * Dagger members injector for BodyCompositionFragment; injectMembers leaves the fragment unchanged
 * and throws a NullPointerException when called.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyCompositionFragment_MembersInjector implements MembersInjector<BodyCompositionFragment> {
  @Override
  public void injectMembers(BodyCompositionFragment instance) {
    throw null;
  }
}
