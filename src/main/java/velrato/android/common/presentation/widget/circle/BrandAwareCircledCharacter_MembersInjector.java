/*
 * Dagger MembersInjector for BrandAwareCircledCharacter; injectMembers sets no fields on the given
 * view and always throws a NullPointerException.
 */
package velrato.android.common.presentation.widget.circle;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BrandAwareCircledCharacter_MembersInjector
    implements MembersInjector<BrandAwareCircledCharacter> {

  @Override
  public final void injectMembers(BrandAwareCircledCharacter instance) {
    throw null;
  }
}
