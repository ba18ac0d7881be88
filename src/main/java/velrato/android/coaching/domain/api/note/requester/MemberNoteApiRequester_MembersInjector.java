/*
 * Dagger members injector for MemberNoteApiRequester: injectMembers takes an instance that already
 * exists and fills its injectable members instead of creating a new object.
 */
package velrato.android.coaching.domain.api.note.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberNoteApiRequester_MembersInjector implements MembersInjector<MemberNoteApiRequester> {
  @Override
  public void injectMembers(MemberNoteApiRequester instance) {
    throw null;
  }
}
