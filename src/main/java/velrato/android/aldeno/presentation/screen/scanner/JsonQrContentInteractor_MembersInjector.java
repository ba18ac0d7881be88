/*
 * Dagger members injector for JsonQrContentInteractor; injectMembers sets no fields and throws a
 * NullPointerException on each call.
 */
package velrato.android.aldeno.presentation.screen.scanner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class JsonQrContentInteractor_MembersInjector implements MembersInjector<JsonQrContentInteractor> {
  @Override
  public void injectMembers(JsonQrContentInteractor instance) {
    throw null;
  }
}
