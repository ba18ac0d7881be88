/*
 * Serves as the raw Dagger Factory for MemberPictureInteractor; get() holds no providers and never
 * returns an instance.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MemberPictureInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
