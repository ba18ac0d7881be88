/*
 * Developer settings screen that writes each switch and text field straight to
 * VelratoAppBase.prefs as the user edits it, with no save step. onCreate sets the layout, injects
 * the presenter and sets up the toolbar. It then registers one listener per widget, sets
 * presenter.view to this activity, and reads each stored value back, pushing it through
 * presenter.view into the widgets. Because the listeners are registered first, restoring a value
 * fires its listener, which writes the same value back to prefs. Some sections are only shown when
 * presenter.userDetails.isPrefFlagSet is false.
 */
package velrato.android.common.presentation.screen.devsettings.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_dev_settings.*

class DevSettingsActivity : BaseActivity(), DevSettingsView {

    @Inject lateinit var presenter: DevSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dev_settings)
        // Injection must happen before anything reads presenter, a lateinit that the listeners and
        // the restore code below both use.
        CommonInjector.obtain(this).inject(this)

        // toolbar is a synthetic view, so setContentView must run before this.
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        toolbar.setTitle(R.string.dev_settings)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // The switch listeners fire only when the checked state actually changes, and each one
        // stores the new state under its own key.
        devsettings_use_acceptance.setOnCheckedChangeListener({ _, isChecked ->
            val dev_uc_key = "dev.use_acceptance"
            VelratoAppBase.prefs.setBoolean(dev_uc_key, isChecked)
        })

        devsettings_use_test.setOnCheckedChangeListener({ _, isChecked ->
            val dev_ut_key = "dev.usetest"
            VelratoAppBase.prefs.setBoolean(dev_ut_key, isChecked)
        })

        devsettings_account_act_as_user.setOnCheckedChangeListener({ _, isChecked ->
            val actAsUserKey = "dev.act_as_user"
            VelratoAppBase.prefs.setBoolean(actAsUserKey, isChecked)
        })

        // Parses the whole field text on every keystroke. Empty, non-numeric or out-of-range input
        // such as "12a" or "99999999999" makes parseInt throw, so 0 is stored, and
        // DevSettingsModel.actAsUserId reads that back as null.
        devsettings_act_as_user_id.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val userId = devsettings_act_as_user_id.text.toString()
                // Accessing the model fails early when it has not been injected
                presenter.model
                val actAsUserKey = "dev.act_as_user_id"
                val userIdAsInt = try {
                    Integer.parseInt(userId)
                } catch (e: NumberFormatException) {
                    0
                }
                VelratoAppBase.prefs.setInt(actAsUserKey, userIdAsInt)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) { }
        })

        // Stores the raw text, including an empty string when the field is cleared.
        devsettings_server_id.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val serverId = devsettings_server_id.text.toString()
                presenter.model
                val testServerKey = "dev.test_server_id"
                VelratoAppBase.prefs.setString(testServerKey, serverId)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) { }
        })

        // Only a positive id is kept; for example "42" is stored as the Long 42, while "0", "-5",
        // "" or "abc" removes the key instead.
        devsettings_test_account_club_id.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val clubId = devsettings_test_account_club_id.text.toString()
                presenter.model
                val clubIdKey = "test_account_club_id"
                val clubIdAsInt = try {
                    Integer.parseInt(clubId)
                } catch (e: NumberFormatException) {
                    0
                }

                if (clubIdAsInt > 0) {
                    VelratoAppBase.prefs.setLong(clubIdKey, clubIdAsInt.toLong())
                } else {
                    VelratoAppBase.prefs.remove(clubIdKey)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) { }
        })

        devsettings_use_cma_access_screen.setOnCheckedChangeListener({ _, isChecked ->
            val dev_cma_access_screen_key = "dev.force_cma_access_screen"
            VelratoAppBase.prefs.setBoolean(dev_cma_access_screen_key, isChecked)
        })

        devsettings_use_vg_oauth_login.setOnCheckedChangeListener({ _, isChecked ->
            val dev_uvol_key = "dev.force_vg_oauth_authentication"
            VelratoAppBase.prefs.setBoolean(dev_uvol_key, isChecked)
        })

        // This watcher and the next one store in afterTextChanged rather than onTextChanged, but
        // either way each edit stores the full current text.
        devsettings_kc_idp_hint.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) {
                val hint = devsettings_kc_idp_hint.text.toString()
                presenter.model
                val hintKey = "dev.force_vg_oauth_idp_hint"
                VelratoAppBase.prefs.setString(hintKey, hint)
            }

        })

        devsettings_vg_oauth_client_id.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun afterTextChanged(s: Editable?) {
                val clientId = devsettings_vg_oauth_client_id.text.toString()
                presenter.model
                val clientIdKey = "dev.force_vg_oauth_client_id"
                VelratoAppBase.prefs.setString(clientIdKey, clientId)
            }
        })

        // Must be set before the restore calls below, since they all go through presenter.view.
        presenter.view = this

        presenter.model
        // Each boolean defaults to false when absent. Calling uncheck on an already unchecked
        // switch does not fire its listener, so nothing is written in that case.
        val useAcceptance = VelratoAppBase.prefs.getBoolean("dev.use_acceptance", false)
        if (useAcceptance) {
            presenter.view.checkUseAcceptance()
        } else {
            presenter.view.uncheckUseAcceptance()
        }

        presenter.model
        val useTest = VelratoAppBase.prefs.getBoolean("dev.usetest", false)
        if (useTest) {
            presenter.view.checkUseTest()
        } else {
            presenter.view.uncheckUseTest()
        }

        presenter.model
        // Restoring the text fires the server id watcher, which writes the same string back.
        val serverId = VelratoAppBase.prefs.getString("dev.test_server_id", "")
        presenter.view.setServerId(serverId)
        // The server selection and act-as-user sections are only made visible when the flag is
        // unset; otherwise they keep the visibility the layout gives them.
        if (!presenter.userDetails.isPrefFlagSet) {
            presenter.view.showServerSelection()
            presenter.view.showActAsUserOptions()
        }

        presenter.model
        val actAsUser = VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)
        if (actAsUser) {
            presenter.view.checkActAsUser()
        } else {
            presenter.view.uncheckActAsUser()
        }

        val actAsUserId = presenter.model.actAsUserId
        // A missing id is shown as an empty field rather than "0". The act-as-user watcher then
        // parses "" and stores 0 again, which keeps the unset state.
        val actAsUserIdString = actAsUserId?.toString() ?: ""
        presenter.view.setActAsUserId(actAsUserIdString)
        // The club id section is shown and filled only when the flag is unset.
        if (!presenter.userDetails.isPrefFlagSet) {
            presenter.view.showTestAccountClubIdOptions()
            // takeIf turns a non-positive id into null, which is then replaced by "", so the field
            // shows "42" for 42 and stays empty for 0. Setting the text fires the club id watcher,
            // which removes the key again for the empty case.
            val testAccountClubId = VelratoAppBase.prefs.getTestAccountClubId().takeIf { it > 0 } ?: ""
            presenter.view.setTestAccountClubId(testAccountClubId.toString())
        }

        presenter.model
        val cmaAccessScreen = VelratoAppBase.prefs.getBoolean("dev.force_cma_access_screen", false)
        if (cmaAccessScreen) {
            presenter.view.checkCmaAccessScreen()
        } else {
            presenter.view.uncheckCmaAccessScreen()
        }

        presenter.model
        val vgOauthAuthentication = VelratoAppBase.prefs.getBoolean("dev.force_vg_oauth_authentication", false)
        if (vgOauthAuthentication) {
            presenter.view.checkVgOauthLogin()
        } else {
            presenter.view.uncheckVgOauthLogin()
        }

        presenter.model
        // Both OAuth strings default to empty and are written back by their afterTextChanged
        // watchers when set here.
        val idpHint = VelratoAppBase.prefs.getString("dev.force_vg_oauth_idp_hint", "")
        presenter.view.setKcIdpHint(idpHint)

        presenter.model
        val clientId = VelratoAppBase.prefs.getString("dev.force_vg_oauth_client_id", "")
        presenter.view.setVgOauthClientId(clientId)
    }

    // Plays a slide-out-to-the-right transition instead of the default one whenever the screen
    // closes.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // The check and uncheck methods set isChecked, which triggers the listener registered in
    // onCreate whenever the state changes.
    override fun checkUseAcceptance() {
        devsettings_use_acceptance.isChecked = true
    }

    override fun uncheckUseAcceptance() {
        devsettings_use_acceptance.isChecked = false
    }

    override fun checkUseTest() {
        devsettings_use_test.isChecked = true
    }

    override fun uncheckUseTest() {
        devsettings_use_test.isChecked = false
    }

    override fun checkActAsUser() {
        devsettings_account_act_as_user.isChecked = true
    }

    override fun uncheckActAsUser() {
        devsettings_account_act_as_user.isChecked = false
    }

    // The setText calls in these setters trigger the matching TextWatcher, so filling a field also
    // stores its value.
    override fun setServerId(serverId: String) {
        devsettings_server_id.setText(serverId)
    }

    override fun setActAsUserId(userId: String) {
        devsettings_act_as_user_id.setText(userId)
    }

    override fun setTestAccountClubId(clubId: String) {
        devsettings_test_account_club_id.setText(clubId)
    }

    override fun checkCmaAccessScreen() {
        devsettings_use_cma_access_screen.isChecked = true
    }

    override fun uncheckCmaAccessScreen() {
        devsettings_use_cma_access_screen.isChecked = false
    }

    override fun checkVgOauthLogin() {
        devsettings_use_vg_oauth_login.isChecked = true
    }

    override fun uncheckVgOauthLogin() {
        devsettings_use_vg_oauth_login.isChecked = false
    }

    override fun setKcIdpHint(hint: String) {
        devsettings_kc_idp_hint.setText(hint)
    }

    override fun setVgOauthClientId(clientId: String) {
        devsettings_vg_oauth_client_id.setText(clientId)
    }

    // The show methods only reveal sections; none of them hides a section again.
    override fun showServerSelection() {
        devsettings_server_selection.visible()
    }

    override fun showActAsUserOptions() {
        devsettings_act_as_user_options.visible()
    }

    override fun showTestAccountClubIdOptions() {
        devsettings_test_account_club_id_options.visible()
    }

    companion object
}
