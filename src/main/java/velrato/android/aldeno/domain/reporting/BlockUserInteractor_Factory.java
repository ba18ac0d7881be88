/*
 * Dagger-generated Factory that supplies BlockUserInteractor objects through the no-argument
 * constructor, because the interactor takes no dependencies.
 */
package velrato.android.aldeno.domain.reporting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BlockUserInteractor_Factory implements Factory<BlockUserInteractor> {
  /**
   * No instance is cached, so every call returns a separate new interactor.
   */
  @Override
  public BlockUserInteractor get() {
    return new BlockUserInteractor();
  }

  public static final class InstanceHolder {
  }
}
