/*
 * Dagger-generated Factory typed to ActivityForDayMapper; Dagger calls get() through the Factory
 * interface to obtain that mapper.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ActivityForDayMapper_Factory implements Factory<ActivityForDayMapper> {
    @Override
    public final ActivityForDayMapper get() {
        throw null;
    }
}
