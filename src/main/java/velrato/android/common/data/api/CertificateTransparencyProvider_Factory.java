/*
 * Supplies CertificateTransparencyProvider instances to Dagger, returning a freshly constructed
 * provider from each get call, so no instance is shared between callers of this factory.
 */
package velrato.android.common.data.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CertificateTransparencyProvider_Factory implements Factory<CertificateTransparencyProvider> {
  @Override
  public CertificateTransparencyProvider get() {
    return new CertificateTransparencyProvider();
  }

  public static final class InstanceHolder {
  }
}
