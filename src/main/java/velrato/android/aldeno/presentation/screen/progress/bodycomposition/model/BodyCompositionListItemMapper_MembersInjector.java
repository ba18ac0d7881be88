/*
 * Dagger members injector for BodyCompositionListItemMapper; injectMembers sets no fields and
 * throws a NullPointerException whenever it is called.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BodyCompositionListItemMapper_MembersInjector implements MembersInjector<BodyCompositionListItemMapper> {
  @Override
  public void injectMembers(BodyCompositionListItemMapper instance) {
    throw null;
  }
}
