/*
 * Dagger members injector for MemberNoteRepository: injectMembers fills the injectable members of
 * an already created repository instance instead of making one.
 */
package velrato.android.coaching.domain.db.note;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberNoteRepository_MembersInjector implements MembersInjector<MemberNoteRepository> {
  @Override
  public void injectMembers(MemberNoteRepository instance) {
    throw null;
  }
}
