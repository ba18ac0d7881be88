/*
 * Implements Dagger's Factory contract for ResamaniaInformationSyncTask in the same package.
 */
package velrato.android.qr_code_check_in.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResamaniaInformationSyncTask_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
