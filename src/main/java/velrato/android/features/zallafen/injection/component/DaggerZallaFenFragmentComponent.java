/*
 * Dagger component for the ZallaFen fragment; its inject() takes no target and assigns nothing.
 */
package velrato.android.features.zallafen.injection.component;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerZallaFenFragmentComponent implements ZallaFenFragmentComponent {
  @Override
  public final void inject() {
  }

  public static final class Builder {
  }
}
