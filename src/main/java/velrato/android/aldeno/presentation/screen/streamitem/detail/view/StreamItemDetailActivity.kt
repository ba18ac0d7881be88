/*
 * Shows one stream item's detail as a list with a comment box, acting as the view for
 * StreamItemDetailPresenter. onCreate sets up the toolbar, list, adapter and clicks, then attaches
 * itself to the presenter. From then on the presenter pushes items, keyboard, button and error
 * states back through the View methods. Like and unlike taps on comments go from the adapter's
 * Listener to the presenter, and pause and resume follow the activity lifecycle. Input comes from
 * the launching intent's extras, and closing is routed through the presenter so the result carries
 * the stream item.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.aldeno.presentation.screen.streamitem.detail.presenter.StreamItemDetailPresenter
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_stream_item_detail.*
import javax.inject.Inject

class StreamItemDetailActivity : BaseActivity(), StreamItemDetailPresenter.View {

    companion object {

        const val EXTRA_ENTITY_ID = "extra_entity_id"
        const val EXTRA_ENTITY_TYPE = "extra_entity_type"
        private const val EXTRA_ENTITY_JSON = "extra_entity_json"
        const val EXTRA_STREAM_ITEM = "extra_stream_item"
    }

    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    lateinit var adapter: StreamItemDetailAdapter
    @Inject lateinit var presenter: StreamItemDetailPresenter
    @Inject lateinit var softKeyboardController: SoftKeyboardController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_item_detail)
        // Injection must come before keyboardHelper.attach and any presenter use, since those
        // lateinit fields stay unset until here and reading them earlier throws.
        Injector.getComponent(this).inject(this)
        keyboardHelper.attach(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        list.bindScrollElevation(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Pull-to-refresh only notifies the presenter; the spinner keeps showing until the
        // presenter calls hideRefreshing.
        swipe_refresh.setOnRefreshListener { presenter.onRefresh() }
        list.layoutManager = LinearLayoutManager(this)

        val spacing = resources.getDimension(R.dimen.community_comment_item_spacing).toInt()
        list.addItemDecoration(VerticalSpaceItemDecoration(spacing, false))
        // Built here rather than injected because its listener forwards comment like and unlike
        // taps straight to the presenter.
        adapter = StreamItemDetailAdapter(
                object : StreamItemDetailAdapter.Listener {

                    override fun onLikeClicked(item: StreamItemDetailCommentItem) {
                        presenter.onLikeClicked(item)
                    }

                    override fun onUnlikeClicked(item: StreamItemDetailCommentItem) {
                        presenter.onUnlikeClicked(item)
                    }
                }
        )

        list.adapter = adapter
        send_comment_button.setOnClickListener { presenter.onSendCommentClicked() }

        // Attached last, after the adapter and listeners exist, because the presenter may start
        // calling showItems or other View methods at once.
        presenter.attachView(this)
    }

    public override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    public override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun showItems(listItems: List<ListItem>) {
        adapter.setItems(listItems)
    }

    override fun scrollToLatestComment() {
        // Jumps to the last adapter position, where the newest comment is expected; with 5 items
        // that is position 4.
        list.scrollToPosition(adapter.itemCount - 1)
    }

    override fun hideKeyboard() {
        softKeyboardController.hideKeyboard(send_comment_text.windowToken)
    }

    override fun getEntityId(): Int {
        // Falls back to 0 when the launching intent carries no entity id.
        return intent.getIntExtra(EXTRA_ENTITY_ID, 0)
    }

    override fun getEntityType(): StreamItem.Type {
        // The launching intent must carry this extra as a StreamItem.Type; the cast throws
        // otherwise.
        return intent.getSerializableExtra(EXTRA_ENTITY_TYPE) as StreamItem.Type
    }

    /**
     * Puts the item on the same intent that started the screen, so the result also keeps the
     * entity id and type extras. super.finish is called because this class's own finish hands off
     * to the presenter instead of closing.
     */
    override fun finishWithStreamItem(item: StreamItem?) {
        intent.putExtra(EXTRA_STREAM_ITEM, item)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun showCommentContainer() {
        send_comment_container.setVisible()
    }

    override fun hideCommentContainer() {
        send_comment_container.setGone()
    }

    override fun hideRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    override fun enableSendButton() {
        send_comment_button.isClickable = true
        send_comment_button.applyTint(send_comment_button.accentColor.colorValue())
    }

    /**
     * Besides blocking clicks, the button is tinted with its accent color at alpha 75 so it looks
     * inactive; enableSendButton restores the full accent tint.
     */
    override fun disableSendButton() {
        send_comment_button.isClickable = false
        send_comment_button.applyTint(ColorConverter.withAlpha(send_comment_button.accentColor.colorValue(), 75))
    }

    override fun getCommentText(): String {
        return send_comment_text.text.toString()
    }

    override fun clearCommentText() {
        send_comment_text.setText("")
    }

    override fun showCommentError() {
        Toast.makeText(this, getString(R.string.social_error_cant_comment), Toast.LENGTH_SHORT).show()
    }

    override fun getStreamItem(): StreamItem? {
        // TextUtils.isEmpty covers both a missing extra and an empty string, giving null;
        // otherwise Gson parses the JSON into a StreamItem.
        val streamItemJson = intent.getStringExtra(EXTRA_ENTITY_JSON)
        return if (!TextUtils.isEmpty(streamItemJson)) {
            Gson().fromJson(streamItemJson, StreamItem::class.java)
        } else null
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.error_action_requires_network, Toast.LENGTH_SHORT).show()
    }

    /**
     * Back or close requests go to the presenter rather than ending the activity; within this
     * class the screen closes in finishWithStreamItem.
     */
    override fun finish() {
        presenter.finishScreen()
    }
}
