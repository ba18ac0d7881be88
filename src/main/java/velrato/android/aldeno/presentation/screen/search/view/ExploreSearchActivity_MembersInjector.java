/*
 * Injects members into an ExploreSearchActivity that Android has already created; the cast in
 * injectMembers throws ClassCastException for any other type.
 */
package velrato.android.aldeno.presentation.screen.search.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ExploreSearchActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    ExploreSearchActivity activity = (ExploreSearchActivity) instance;
    throw null;
  }
}
