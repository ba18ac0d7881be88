/*
 * Dagger-generated Factory typed to DetailedActivityForDayMapper; Dagger calls get() through the
 * Factory interface to obtain that mapper.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DetailedActivityForDayMapper_Factory implements Factory<DetailedActivityForDayMapper> {
    @Override
    public final DetailedActivityForDayMapper get() {
        throw null;
    }
}
