/*
 * Dagger members injector for BodyCompositionMapper; injectMembers leaves the instance unchanged
 * and throws a NullPointerException on every call.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyCompositionMapper_MembersInjector implements MembersInjector<BodyCompositionMapper> {
  @Override
  public void injectMembers(BodyCompositionMapper instance) {
    throw null;
  }
}
