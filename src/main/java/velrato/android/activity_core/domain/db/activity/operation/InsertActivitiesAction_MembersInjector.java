/*
 * Dagger calls this MembersInjector to fill the injected fields or methods of an existing
 * InsertActivitiesAction instance.
 */
package velrato.android.activity_core.domain.db.activity.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertActivitiesAction_MembersInjector implements MembersInjector<InsertActivitiesAction> {
  @Override
  public void injectMembers(InsertActivitiesAction instance) {
    throw null;
  }
}
