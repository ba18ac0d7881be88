/*
 * Supplies a fresh SocialUpdateMapper on every get call, using the no-argument constructor, so
 * callers never receive a shared instance from this factory.
 */
package velrato.android.common.domain.model.socialupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SocialUpdateMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new SocialUpdateMapper();
  }

  public static final class InstanceHolder {
  }
}
