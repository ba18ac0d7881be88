/*
 * MembersInjector that Dagger uses to populate injected members of an InsertActivities object
 * after it is created.
 */
package velrato.android.activity_core.domain.db.activity.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertActivities_MembersInjector implements MembersInjector<InsertActivities> {
  @Override
  public void injectMembers(InsertActivities instance) {
    throw null;
  }
}
