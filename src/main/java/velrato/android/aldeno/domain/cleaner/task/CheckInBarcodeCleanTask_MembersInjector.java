/*
 * Dagger MembersInjector for CheckInBarcodeCleanTask: injectMembers casts its argument, so another
 * type fails with ClassCastException, then throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.cleaner.task;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CheckInBarcodeCleanTask_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    CheckInBarcodeCleanTask task = (CheckInBarcodeCleanTask) instance;
    throw null;
  }
}
