/*
 * Dagger-generated MembersInjector for MindvibeCard; Dagger calls injectMembers on an already
 * constructed card for field injection, and the injector keeps no state of its own.
 */
package velrato.android.aldeno.presentation.widget.card.explore.mindvibe;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MindvibeCard_MembersInjector implements MembersInjector<MindvibeCard> {
    public MindvibeCard_MembersInjector() {
    }

    @Override
    public void injectMembers(MindvibeCard instance) {
        throw null;
    }
}
