/*
 * Supplies the notification manager by asking the module's context for the system service on every
 * get(). The factory holds only the module reference, with no cached manager.
 */
package velrato.android.common.injection.module;

import android.content.Context;

import android.app.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

/**
 * Dagger factory for the notification manager, taken from the application module's context.
 */
@DaggerGenerated
public final class ApplicationModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
    public final ApplicationModule module;

    public ApplicationModule_ProvidesNotificationManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public final NotificationManager get() {
        NotificationManager instance = (NotificationManager) module.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null lookup result throws NullPointerException with Dagger's non-@Nullable message, so
        // callers never see null.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
