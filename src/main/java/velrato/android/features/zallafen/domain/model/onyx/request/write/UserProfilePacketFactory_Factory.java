/*
 * Dagger factory through which the dependency graph obtains a UserProfilePacketFactory via get();
 * it holds no providers or other state.
 */
package velrato.android.features.zallafen.domain.model.onyx.request.write;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserProfilePacketFactory_Factory implements Factory<UserProfilePacketFactory> {
  @Override
  public UserProfilePacketFactory get() {
    throw null;
  }
}
