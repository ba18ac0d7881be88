/*
 * Dagger MembersInjector for the nested CoachClientListAdapter.ViewHolder; injectMembers reads and
 * sets nothing on the given holder and throws a NullPointerException.
 */
package velrato.android.aldeno.presentation.adapter.clientlist.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientListAdapter_ViewHolder_MembersInjector implements MembersInjector<CoachClientListAdapter.ViewHolder> {
  @Override
  public void injectMembers(CoachClientListAdapter.ViewHolder instance) {
    throw null;
  }
}
