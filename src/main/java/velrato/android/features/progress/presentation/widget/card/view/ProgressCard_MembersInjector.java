/*
 * Dagger-generated members injector for ProgressCard that narrows the raw Object passed to
 * injectMembers to the card type.
 */
package velrato.android.features.progress.presentation.widget.card.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ProgressCard_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Any argument that is not a ProgressCard throws ClassCastException here.
    ProgressCard instance = (ProgressCard) o;
    throw null;
  }
}
