/*
 * Dagger-generated MembersInjector typed to ClubSharingButton, so Dagger reaches member injection
 * for that button through the MembersInjector interface.
 */
package velrato.android.features.heartrate.presentation.widget.clubsharingbutton;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubSharingButton_MembersInjector implements MembersInjector<ClubSharingButton> {
    @Override
    public final void injectMembers(ClubSharingButton instance) {
        throw null;
    }
}
