/*
 * Dagger members injector for GroupCardGroupItemViewHolder, called on a holder that already exists
 * rather than building one.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GroupCardGroupItemDelegateAdapter_GroupCardGroupItemViewHolder_MembersInjector implements MembersInjector<GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder> {
  @Override
  public void injectMembers(GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder instance) {
    // Throwing null raises a NullPointerException, so each call fails and leaves the holder as it
    // was.
    throw null;
  }
}
