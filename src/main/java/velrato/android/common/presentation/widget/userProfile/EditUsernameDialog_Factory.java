/*
 * Dagger factory for EditUsernameDialog; get() needs no dependencies, as the dialog is built with
 * its no-argument constructor.
 */
package velrato.android.common.presentation.widget.userProfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class EditUsernameDialog_Factory implements Factory {
    @Override
    public final Object get() {
        new EditUsernameDialog();
        throw null;
    }
}
