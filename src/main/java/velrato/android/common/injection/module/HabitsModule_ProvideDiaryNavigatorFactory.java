package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link HabitsModule_ProvideDiaryNavigatorFactory} implementation of {@link Factory}
 * Used to provide the diary navigator
 */
@DaggerGenerated
public final class HabitsModule_ProvideDiaryNavigatorFactory implements Factory {

    @Override
    public final Object get() {
        throw null;
    }
}
