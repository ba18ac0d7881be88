/*
 * Dagger members injector for UserProfilePacketFactory, meant to set injected fields on an
 * instance that already exists rather than build a new one.
 */
package velrato.android.features.zallafen.domain.model.onyx.request.write;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserProfilePacketFactory_MembersInjector implements MembersInjector<UserProfilePacketFactory> {
  // The injector keeps no fields, so this constructor needs no arguments or setup.
  public UserProfilePacketFactory_MembersInjector() {
  }

  @Override
  public void injectMembers(UserProfilePacketFactory instance) {
    throw null;
  }
}
