/*
 * Dagger Factory that calls the no-argument UserGoogleFitCleanTask constructor on each get(), so
 * two calls yield two distinct tasks.
 */
package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UserGoogleFitCleanTask_Factory implements Factory<UserGoogleFitCleanTask> {

  @Override
  public UserGoogleFitCleanTask get() {
    return new UserGoogleFitCleanTask();
  }

  public static final class InstanceHolder {}
}
