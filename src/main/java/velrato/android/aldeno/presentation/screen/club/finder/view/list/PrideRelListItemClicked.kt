package velrato.android.aldeno.presentation.screen.club.finder.view.list

/** A tap on a club of the club finder list; the finder opens that club's detail. */
class PrideRelListItemClicked(val listItem: PrideRelListItem)
