/*
 * Implements Dagger's MembersInjector for ActivityDefinitionPreloader; injectMembers receives an
 * already constructed instance so Dagger can fill its injectable members.
 */
package velrato.android.activity_core.domain.preloader;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDefinitionPreloader_MembersInjector implements MembersInjector<ActivityDefinitionPreloader> {
  @Override
  public void injectMembers(ActivityDefinitionPreloader instance) {
    throw null;
  }
}
