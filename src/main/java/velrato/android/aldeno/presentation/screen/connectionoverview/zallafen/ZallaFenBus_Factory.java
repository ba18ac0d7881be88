package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * ZallaFenBus has no dependencies, so this factory only calls its constructor.
 */
@DaggerGenerated
public final class ZallaFenBus_Factory implements Factory {

    public static final class InstanceHolder {
    }

    @Override
    public final Object get() {
        // Every call yields a separate bus; sharing one requires a scoped binding.
        return new ZallaFenBus();
    }
}
