/*
 * Dagger factory for ClubSubscribedContentMapper; get builds no instance and, through throw null,
 * raises a NullPointerException.
 */
package velrato.android.common.domain.model.clubsubscribedcontent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubSubscribedContentMapper_Factory implements Factory<ClubSubscribedContentMapper> {
  @Override
  public final ClubSubscribedContentMapper get() {
    throw null;
  }
}
