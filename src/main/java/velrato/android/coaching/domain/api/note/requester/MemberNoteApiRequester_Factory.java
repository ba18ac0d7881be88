/*
 * Dagger factory binding for MemberNoteApiRequester: it implements Factory so the dependency graph
 * can request instances through get(), and it suppresses unchecked and rawtypes warnings.
 */
package velrato.android.coaching.domain.api.note.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MemberNoteApiRequester_Factory implements Factory<MemberNoteApiRequester> {
  @Override
  public MemberNoteApiRequester get() {
    throw null;
  }
}
