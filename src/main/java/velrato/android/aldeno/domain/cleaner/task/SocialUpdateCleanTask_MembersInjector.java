/*
 * Dagger MembersInjector for SocialUpdateCleanTask: an argument of another type fails the cast
 * with ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SocialUpdateCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    SocialUpdateCleanTask task = (SocialUpdateCleanTask) instance;
    throw null;
  }
}
