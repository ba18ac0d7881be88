/*
 * Dagger members injector for BodyCompositionPresenter; injectMembers injects nothing and throws a
 * NullPointerException each time it runs.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyCompositionPresenter_MembersInjector implements MembersInjector<BodyCompositionPresenter> {
  @Override
  public void injectMembers(BodyCompositionPresenter instance) {
    throw null;
  }
}
