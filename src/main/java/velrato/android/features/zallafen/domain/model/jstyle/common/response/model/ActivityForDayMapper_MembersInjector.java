/*
 * Dagger-generated MembersInjector typed to ActivityForDayMapper, so Dagger reaches member
 * injection for that mapper through the MembersInjector interface.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityForDayMapper_MembersInjector implements MembersInjector<ActivityForDayMapper> {
    @Override
    public final void injectMembers(ActivityForDayMapper instance) {
        throw null;
    }
}
