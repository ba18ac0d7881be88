/*
 * Dagger-generated MembersInjector for JoinedGroupsCard with a stateless no-argument constructor;
 * injectMembers takes the card instance whose members Dagger injects.
 */
package velrato.android.aldeno.presentation.widget.card.group;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class JoinedGroupsCard_MembersInjector implements MembersInjector<JoinedGroupsCard> {
    public JoinedGroupsCard_MembersInjector() {
    }

    @Override
    public void injectMembers(JoinedGroupsCard instance) {
        throw null;
    }
}
