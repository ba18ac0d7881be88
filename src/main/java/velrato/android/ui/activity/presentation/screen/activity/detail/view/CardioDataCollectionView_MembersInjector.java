/*
 * Dagger members injector for CardioDataCollectionView; injectMembers assigns nothing and ends
 * each call with NullPointerException raised by throw null.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CardioDataCollectionView_MembersInjector
    implements MembersInjector<CardioDataCollectionView> {
  @Override
  public void injectMembers(CardioDataCollectionView instance) {
    throw null;
  }
}
