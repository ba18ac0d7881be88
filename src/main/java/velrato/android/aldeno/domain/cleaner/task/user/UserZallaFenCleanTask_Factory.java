package velrato.android.aldeno.domain.cleaner.task.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory that returns a new UserZallaFenCleanTask on every get() call, never a shared
 * one.
 */
@DaggerGenerated
public final class UserZallaFenCleanTask_Factory implements Factory<UserZallaFenCleanTask> {

  @Override
  public UserZallaFenCleanTask get() {
    return new UserZallaFenCleanTask();
  }

  public static final class InstanceHolder {}
}
