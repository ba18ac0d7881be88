package velrato.android.common.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * {@link DatabaseModule_ProvideSQLiteDatabaseFactory} implementation of {@link Factory}
 * Used to provide the SQLite database
 */
@DaggerGenerated
public final class DatabaseModule_ProvideSQLiteDatabaseFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
