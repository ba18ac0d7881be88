package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Injects members into a CoachOverviewAdapter.WelriNexViewHolder built elsewhere, since view
 * holders are not created by this injector.
 */
@DaggerGenerated
public final class CoachOverviewAdapter_WelriNexViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    // The nested type must match exactly, or the cast throws ClassCastException.
    CoachOverviewAdapter.WelriNexViewHolder welriNexViewHolder = (CoachOverviewAdapter.WelriNexViewHolder) obj;
    throw null;
  }
}
