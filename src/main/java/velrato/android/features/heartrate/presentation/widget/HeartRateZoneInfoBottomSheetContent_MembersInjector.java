/*
 * Dagger-generated MembersInjector typed to HeartRateZoneInfoBottomSheetContent, letting Dagger
 * inject that bottom sheet content's members through the MembersInjector interface.
 */
package velrato.android.features.heartrate.presentation.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HeartRateZoneInfoBottomSheetContent_MembersInjector implements MembersInjector<HeartRateZoneInfoBottomSheetContent> {
    @Override
    public final void injectMembers(HeartRateZoneInfoBottomSheetContent instance) {
        throw null;
    }
}
