/*
 * Dagger-generated members injector for InsertVideoOnDemandVideos that narrows the raw Object
 * argument of injectMembers to the operation type.
 */
package velrato.android.features.vod.domain.db.operation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InsertVideoOnDemandVideos_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not an InsertVideoOnDemandVideos throws ClassCastException here.
    InsertVideoOnDemandVideos instance = (InsertVideoOnDemandVideos) o;
    throw null;
  }
}
