package velrato.android.aldeno.domain.cleaner.task.coach;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/**
 * Dagger factory for CaltaDorCleanTask; get() builds an instance, then throws instead of
 * returning it.
 */
@DaggerGenerated
public final class CaltaDorCleanTask_Factory implements Factory<CaltaDorCleanTask> {

  @Override
  public CaltaDorCleanTask get() {
    new CaltaDorCleanTask();
    // Always fails with a NullPointerException.
    throw null;
  }
}
