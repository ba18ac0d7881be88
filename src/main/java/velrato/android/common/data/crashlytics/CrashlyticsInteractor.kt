/*
 * Declares an empty class with an empty companion object.
 */
package velrato.android.common.data.crashlytics

class CrashlyticsInteractor {

    companion object
}
