/*
 * Declares an empty class with no members or constructor parameters.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

class ActivityAdapterViewType
