package velrato.android.common.domain.sync.task.user;

import velrato.android.common.domain.model.club.Club;

import java.util.List;

import rx.functions.Action1;

/**
 * RxJava callback that passes a fixed club list to UserSyncTask.deleteClubs.
 */
public final class UserSyncCallback implements Action1 {
  public final UserSyncTask task;

  /**
   * The list is fixed at construction; every call reuses this same list.
   */
  public final List clubs;

  public UserSyncCallback(UserSyncTask task, List clubs) {
    this.task = task;
    this.clubs = clubs;
  }

  // Receives a Club; the value itself is only type-checked before handing the list to the task.
  @Override
  public final void call(Object p1) {
    // A non-Club emission throws ClassCastException and deleteClubs is then skipped.
    Club club = (Club) p1;
    UserSyncTask.deleteClubs(task, clubs);
  }
}
