/*
 * Dagger factory for EditUserEmailDialog; get() calls the dialog's no-argument constructor,
 * creating a new instance per call.
 */
package velrato.android.common.presentation.widget.userProfile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class EditUserEmailDialog_Factory implements Factory {
    @Override
    public final Object get() {
        new EditUserEmailDialog();
        throw null;
    }
}
