/*
 * Dagger Factory for ClubCustomHomeScreenSettingsCleanTask; get() throws null, which raises a
 * NullPointerException rather than returning an instance.
 */
package velrato.android.aldeno.domain.cleaner.task.club;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubCustomHomeScreenSettingsCleanTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
