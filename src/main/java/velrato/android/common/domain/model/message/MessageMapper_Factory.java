/*
 * Supplies a fresh MessageMapper, built with its no-argument constructor, on every call Dagger
 * makes to get.
 */
package velrato.android.common.domain.model.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MessageMapper_Factory implements Factory {
  @Override
  public final Object get() {
    return new MessageMapper();
  }

  public static final class InstanceHolder {
  }
}
