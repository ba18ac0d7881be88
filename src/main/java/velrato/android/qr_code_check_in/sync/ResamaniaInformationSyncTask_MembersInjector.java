/*
 * Implements Dagger's MembersInjector contract for ResamaniaInformationSyncTask, casting the
 * Object passed to injectMembers to the task type.
 */
package velrato.android.qr_code_check_in.sync;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResamaniaInformationSyncTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any object that is not a ResamaniaInformationSyncTask ends at this cast with a
    // ClassCastException.
    ResamaniaInformationSyncTask instance = (ResamaniaInformationSyncTask) o;
    throw null;
  }
}
