/*
 * Members injector for ActivityPlayerRetrieveInteractor; injectMembers throws NullPointerException
 * for any argument, so the passed interactor keeps whatever state it already had.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityPlayerRetrieveInteractor_MembersInjector implements MembersInjector<ActivityPlayerRetrieveInteractor> {
  @Override
  public void injectMembers(ActivityPlayerRetrieveInteractor instance) {
    throw null;
  }
}
