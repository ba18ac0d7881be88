package velrato.android.aldeno.domain.cleaner.task.coach;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Dagger members injector for CaltaDorCleanTask; any injection attempt throws before touching
 * the instance.
 */
@DaggerGenerated
public final class CaltaDorCleanTask_MembersInjector
    implements MembersInjector<CaltaDorCleanTask> {

  @Override
  public void injectMembers(CaltaDorCleanTask instance) {
    // Always fails with a NullPointerException.
    throw null;
  }
}
