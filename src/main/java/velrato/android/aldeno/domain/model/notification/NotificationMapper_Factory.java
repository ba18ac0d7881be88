/*
 * Dagger-generated Factory that supplies NotificationMapper objects by calling its no-argument
 * constructor, because the mapper has no dependencies to pass in.
 */
package velrato.android.aldeno.domain.model.notification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class NotificationMapper_Factory implements Factory<NotificationMapper> {
  /**
   * Every call builds a new mapper, since this class holds no cached instance.
   */
  @Override
  public NotificationMapper get() {
    return new NotificationMapper();
  }

  public static final class InstanceHolder {
  }
}
