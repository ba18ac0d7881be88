/*
 * Dagger MembersInjector for ConfirmationTextFactory; injectMembers assigns nothing to the given
 * instance and always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.confirmation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ConfirmationTextFactory_MembersInjector
    implements MembersInjector<ConfirmationTextFactory> {

  @Override
  public final void injectMembers(ConfirmationTextFactory instance) {
    throw null;
  }
}
