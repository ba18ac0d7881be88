/*
 * Dagger Factory whose get creates a new FirebaseRemoteConfigInteractor every call, with no fields
 * to inject afterwards.
 */
package velrato.android.common.data.remoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class FirebaseRemoteConfigInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    return new FirebaseRemoteConfigInteractor();
  }

  public static final class InstanceHolder {}
}
