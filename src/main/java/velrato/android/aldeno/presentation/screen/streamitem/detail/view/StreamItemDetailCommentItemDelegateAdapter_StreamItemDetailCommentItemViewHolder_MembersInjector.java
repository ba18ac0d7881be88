/*
 * Dagger member injector for the StreamItemDetailCommentItemViewHolder class nested inside
 * StreamItemDetailCommentItemDelegateAdapter; the injector's class name joins the outer and inner
 * names with an underscore.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StreamItemDetailCommentItemDelegateAdapter_StreamItemDetailCommentItemViewHolder_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // The cast names the nested type in its qualified outer.inner form, and any other object fails
    // with ClassCastException.
    StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder instance =
        (StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder) o;
    throw null;
  }
}
