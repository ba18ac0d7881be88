/*
 * Dagger members injector for TrainingSettingsActivity; injectMembers casts its untyped Object
 * argument to the activity, so other types raise ClassCastException.
 */
package velrato.android.aldeno.presentation.screen.settings.training.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TrainingSettingsActivity_MembersInjector implements MembersInjector {
    @Override
    public final void injectMembers(Object obj) {
        TrainingSettingsActivity trainingSettingsActivity = (TrainingSettingsActivity) obj;
        throw null;
    }
}
