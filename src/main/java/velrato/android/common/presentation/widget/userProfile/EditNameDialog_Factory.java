/*
 * Dagger factory for EditNameDialog; get() constructs the dialog through its no-argument
 * constructor on every call.
 */
package velrato.android.common.presentation.widget.userProfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class EditNameDialog_Factory implements Factory {
    @Override
    public final Object get() {
        new EditNameDialog();
        throw null;
    }
}
