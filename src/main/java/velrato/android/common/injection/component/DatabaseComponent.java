/*
 * Declares injection for eight common database operations: the replace and insert steps for clubs,
 * custom home screen settings, subscribed content, club goals, club features, members, check-in
 * barcodes and banners. Unlike the other components there is no named inject* layer, so the
 * implementation fills these overloads directly. The target is chosen from the argument's
 * compile-time type, so an operation passing itself from its own init matches its own overload.
 */
package velrato.android.common.injection.component;

import velrato.android.common.domain.db.club.operation.ReplaceClubs;
import velrato.android.common.domain.db.customhomescreensettings.operation.ReplaceCustomHomeScreenSettings;
import velrato.android.common.domain.db.clubsubscribedcontent.operation.ReplaceSubscribedContentForClubs;
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub;
import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs;
import velrato.android.common.domain.db.clubmember.operation.InsertClubMembers;
import velrato.android.common.domain.db.checkinbarcode.operation.InsertCheckInBarcodes;
import velrato.android.common.domain.db.banner.operation.InsertBanners;

/**
 * Fills the mappers of the common database operations that build it in their init.
 */
public interface DatabaseComponent {
  void inject(ReplaceClubs replaceClubs);

  void inject(ReplaceCustomHomeScreenSettings replaceCustomHomeScreenSettings);

  void inject(ReplaceSubscribedContentForClubs replaceSubscribedContentForClubs);

  void inject(ReplaceClubGoalsForClub replaceClubGoalsForClub);

  void inject(ReplaceClubFeaturesForClubs replaceClubFeaturesForClubs);

  void inject(InsertClubMembers insertClubMembers);

  void inject(InsertCheckInBarcodes insertCheckInBarcodes);

  void inject(InsertBanners insertBanners);

}
