/*
 * Dagger members injector for ClubSubscribedContentMapper; injectMembers leaves the given instance
 * unchanged and, because of throw null, ends every call in a NullPointerException.
 */
package velrato.android.common.domain.model.clubsubscribedcontent;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubSubscribedContentMapper_MembersInjector implements MembersInjector<ClubSubscribedContentMapper> {
  @Override
  public final void injectMembers(ClubSubscribedContentMapper instance) {
    throw null;
  }
}
