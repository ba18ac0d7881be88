/*
 * Builds the shared user list screen. onCreate sets up the toolbar, the empty message and a
 * RecyclerView with one adapter, and the presenter then drives the screen through the View methods
 * that show, fill, extend or empty the list. Subclasses supply the presenter, the title and the
 * empty text. The presenter's bus subscription lives only between onResume and onPause, and each
 * page asks for 30 users.
 */
package velrato.android.aldeno.presentation.screen.userlist.view

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.pro.teamwave.R

/**
 * The base of the follower, following and likers screens: a titled, paged list of users. The
 * subclass injects its presenter and attaches itself to it; the list subscribes to row clicks
 * while the screen is shown.
 */
abstract class UsersListActivity : BaseActivity(), UserListPresenter.View {

    /**
     * Called from onResume and onPause, so a subclass must have its presenter ready before the
     * screen resumes.
     */
    abstract fun getPresenter(): UserListPresenter<*>

    abstract fun getTitleRes(): Int

    abstract fun getEmptyMessageRes(): Int

    /**
     * Created with the activity and set on the RecyclerView once in onCreate; every list change
     * goes through this one instance.
     */
    private val adapter = UserListItemAdapter()

    /**
     * A getter, so each use looks the view up again. It finds the view only after setContentView
     * in onCreate.
     */
    private val recyclerView: RecyclerView
        get() = findViewById(R.id.users_list)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_users_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The title and the empty message come from the subclass before any data loads, so the
        // empty text is in place before showNoResults can run.
        supportActionBar?.setTitle(getTitleRes())
        toolbar.setNavigationOnClickListener { finish() }
        findViewById<TextView>(R.id.no_content_message).setText(getEmptyMessageRes())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        getPresenter().subscribeToBus()
    }

    override fun onPause() {
        super.onPause()
        getPresenter().unsubscribe()
    }

    override fun getPageSize() = PAGE_SIZE

    override fun showLoader() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<ProgressBar>(R.id.loader).visibility = View.GONE
    }

    override fun showContent() {
        recyclerView.visibility = View.VISIBLE
        findViewById<TextView>(R.id.no_content_message).visibility = View.GONE
    }

    override fun hideContent() {
        recyclerView.visibility = View.GONE
    }

    override fun setItems(userListItems: List<UserListItem>) {
        // Copied into a new ArrayList so later appends or clears change only the adapter's list,
        // not the presenter's.
        adapter.items = ArrayList(userListItems)
        adapter.notifyDataSetChanged()
    }

    override fun appendItems(userListItems: List<UserListItem>) {
        adapter.appendItems(userListItems)
    }

    override fun clearList() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the list and shows the empty message set in onCreate from getEmptyMessageRes.
     */
    override fun showNoResults() {
        recyclerView.visibility = View.GONE
        findViewById<TextView>(R.id.no_content_message).visibility = View.VISIBLE
    }

    /**
     * Shows the same text view used for an empty list, so an error shows the subclass's empty text
     * and leaves the list's visibility as it is.
     */
    override fun showErrorMessage() {
        findViewById<TextView>(R.id.no_content_message).visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        // Hides the loader so a failed page does not leave the spinner running; the rows already
        // shown stay in place.
        hideLoader()
        Toast.makeText(this, R.string.users_list_network_error, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val PAGE_SIZE = 30
    }
}
