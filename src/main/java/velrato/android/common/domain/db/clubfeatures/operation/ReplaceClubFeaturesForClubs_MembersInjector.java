/*
 * Dagger members injector for ReplaceClubFeaturesForClubs, reached through the MembersInjector
 * interface.
 */
package velrato.android.common.domain.db.clubfeatures.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ReplaceClubFeaturesForClubs_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with a ClassCastException.
        ReplaceClubFeaturesForClubs instance = (ReplaceClubFeaturesForClubs) o;
        throw null;
    }
}
