/*
 * Dagger-marked Factory implementation with a single get() override and no fields or constructor
 * arguments.
 */
package velrato.android.aldeno.data.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class DataMapperModule_ProvidesDatabaseFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
