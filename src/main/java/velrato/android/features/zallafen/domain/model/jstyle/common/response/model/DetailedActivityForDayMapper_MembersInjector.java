/*
 * Dagger-generated MembersInjector typed to DetailedActivityForDayMapper, so Dagger reaches member
 * injection for that mapper through the MembersInjector interface.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DetailedActivityForDayMapper_MembersInjector implements MembersInjector<DetailedActivityForDayMapper> {
    @Override
    public final void injectMembers(DetailedActivityForDayMapper instance) {
        throw null;
    }
}
