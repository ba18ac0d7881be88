/*
 * Dagger members injector for ZallaFenConnectionOverviewModel, taking the target through the raw
 * interface as a plain Object.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Injects members into an existing ZallaFenConnectionOverviewModel instance.
 */
@DaggerGenerated
public final class ZallaFenConnectionOverviewModel_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object obj) {
    // Only a ZallaFenConnectionOverviewModel passes this cast; any other object throws
    // ClassCastException before further work.
    ZallaFenConnectionOverviewModel zallaFenConnectionOverviewModel = (ZallaFenConnectionOverviewModel) obj;
    throw null;
  }
}
