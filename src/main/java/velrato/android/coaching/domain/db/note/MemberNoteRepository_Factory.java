/*
 * Dagger factory binding for MemberNoteRepository: it implements Factory, so the dependency graph
 * obtains instances of the repository through get() whenever one is requested.
 */
package velrato.android.coaching.domain.db.note;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberNoteRepository_Factory implements Factory<MemberNoteRepository> {
  @Override
  public MemberNoteRepository get() {
    throw null;
  }
}
