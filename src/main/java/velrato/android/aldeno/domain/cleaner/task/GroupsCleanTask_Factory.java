/*
 * Dagger Factory for GroupsCleanTask; get() throws null, raising a NullPointerException rather
 * than returning an instance.
 */
package velrato.android.aldeno.domain.cleaner.task;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class GroupsCleanTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
