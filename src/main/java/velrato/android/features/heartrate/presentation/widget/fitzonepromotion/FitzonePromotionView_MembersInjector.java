/*
 * Dagger-generated MembersInjector typed to FitzonePromotionView, through which Dagger reaches
 * member injection for that view via the MembersInjector interface.
 */
package velrato.android.features.heartrate.presentation.widget.fitzonepromotion;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FitzonePromotionView_MembersInjector implements MembersInjector<FitzonePromotionView> {
    @Override
    public final void injectMembers(FitzonePromotionView instance) {
        throw null;
    }
}
