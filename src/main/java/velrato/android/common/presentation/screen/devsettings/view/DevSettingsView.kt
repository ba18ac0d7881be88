/*
 * Lets the presenter side drive the dev settings screen: setters fill text fields, check and
 * uncheck pairs set switches, and the show methods reveal option sections.
 */
package velrato.android.common.presentation.screen.devsettings.view

interface DevSettingsView {

    fun setServerId(serverId: String)
    fun setActAsUserId(userId: String)
    fun setTestAccountClubId(clubId: String)
    fun setKcIdpHint(hint: String)
    fun setVgOauthClientId(clientId: String)

    fun checkUseAcceptance()
    fun uncheckUseAcceptance()
    fun checkUseTest()
    fun uncheckUseTest()
    fun checkActAsUser()
    fun uncheckActAsUser()
    fun checkCmaAccessScreen()
    fun uncheckCmaAccessScreen()
    fun checkVgOauthLogin()
    fun uncheckVgOauthLogin()

    fun showServerSelection()
    fun showActAsUserOptions()
    fun showTestAccountClubIdOptions()
}
