/*
 * Dagger factory for JsonQrContentInteractor whose get throws a NullPointerException instead of
 * returning an interactor.
 */
package velrato.android.aldeno.presentation.screen.scanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class JsonQrContentInteractor_Factory implements Factory<JsonQrContentInteractor> {
  @Override
  public JsonQrContentInteractor get() {
    throw null;
  }
}
