/*
 * Supplies ApiErrorHandler instances to Dagger, building a new handler with the no-argument
 * constructor on every get call.
 */
package velrato.android.common.data.api.errorhandling;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ApiErrorHandler_Factory implements Factory<ApiErrorHandler> {
  public static final class InstanceHolder {
  }

  @Override
  public ApiErrorHandler get() {
    return new ApiErrorHandler();
  }
}
