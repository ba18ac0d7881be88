/*
 * Dagger MembersInjector for ProFeaturesActivity; injectMembers sets no fields on the activity and
 * always ends by throwing a NullPointerException.
 */
package velrato.android.common.presentation.screen.pro.features.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProFeaturesActivity_MembersInjector implements MembersInjector<ProFeaturesActivity> {

  @Override
  public final void injectMembers(ProFeaturesActivity instance) {
    throw null;
  }
}
