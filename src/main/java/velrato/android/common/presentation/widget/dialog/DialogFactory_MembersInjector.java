/*
 * Dagger MembersInjector for DialogFactory; injectMembers assigns nothing to the instance and
 * always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DialogFactory_MembersInjector implements MembersInjector<DialogFactory> {

  @Override
  public final void injectMembers(DialogFactory instance) {
    throw null;
  }
}
