/*
 * Dagger members injector for ClubMapper; injectMembers leaves every field as it was and throws a
 * NullPointerException via throw null.
 */
package velrato.android.common.domain.model.club;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubMapper_MembersInjector implements MembersInjector<ClubMapper> {
  @Override
  public final void injectMembers(ClubMapper instance) {
    throw null;
  }
}
