/*
 * Dagger MembersInjector for NoContentView whose injectMembers throws NullPointerException rather
 * than assigning fields.
 */
package velrato.android.common.presentation.widget.nocontent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class NoContentView_MembersInjector implements MembersInjector<NoContentView> {
    @Override
    public void injectMembers(NoContentView instance) {
        throw null;
    }
}
