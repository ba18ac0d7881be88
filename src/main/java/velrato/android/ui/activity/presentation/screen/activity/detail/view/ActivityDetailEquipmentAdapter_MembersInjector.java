/*
 * Dagger members injector for ActivityDetailEquipmentAdapter; injectMembers sets no adapter fields
 * and raises NullPointerException via throw null on each call.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivityDetailEquipmentAdapter_MembersInjector
    implements MembersInjector<ActivityDetailEquipmentAdapter> {
  @Override
  public void injectMembers(ActivityDetailEquipmentAdapter instance) {
    throw null;
  }
}
