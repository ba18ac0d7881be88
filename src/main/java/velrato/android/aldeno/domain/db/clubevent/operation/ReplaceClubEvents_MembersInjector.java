/*
 * Dagger MembersInjector for ReplaceClubEvents; injectMembers throws before reading its argument,
 * so the instance, null or not, receives no injected members.
 */
package velrato.android.aldeno.domain.db.clubevent.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceClubEvents_MembersInjector
    implements MembersInjector<ReplaceClubEvents> {

  @Override
  public void injectMembers(ReplaceClubEvents instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
