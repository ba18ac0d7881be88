/*
 * Members injector for ActivityPlayerTimelineItemImage; injectMembers does nothing with the passed
 * view and raises NullPointerException through throw null on every call.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityPlayerTimelineItemImage_MembersInjector implements MembersInjector<ActivityPlayerTimelineItemImage> {
  @Override
  public void injectMembers(ActivityPlayerTimelineItemImage instance) {
    throw null;
  }
}
