/*
 * Dagger factory for IbanValidationRequester; get constructs a new requester with no arguments on
 * every call, so callers never receive a shared one.
 */
package velrato.android.common.domain.ibanvalidation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IbanValidationRequester_Factory implements Factory<IbanValidationRequester> {
  @Override
  public final IbanValidationRequester get() {
    return new IbanValidationRequester();
  }

  public static final class InstanceHolder {
  }
}
