/*
 * Dagger members injector for ClubFeatureRepository, reached through the MembersInjector
 * interface.
 */
package velrato.android.common.domain.db.clubfeatures;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubFeatureRepository_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object o) {
        // Arguments of any other type fail here with ClassCastException.
        ClubFeatureRepository instance = (ClubFeatureRepository) o;
        throw null;
    }
}
