/*
 * Dagger members injector for GroupCardMoreItemViewHolder, called on an existing holder instead of
 * constructing a new one.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GroupCardMoreItemDelegateAdapter_GroupCardMoreItemViewHolder_MembersInjector implements MembersInjector<GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder> {
  @Override
  public void injectMembers(GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder instance) {
    // Each call ends in a NullPointerException, because throw null raises one, and the holder is
    // left unchanged.
    throw null;
  }
}
