/*
 * A plain LinearLayout subclass, inflatable from XML, that the card fills with one item view per
 * history entry.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class NutritionHistoryItemContainer(context: Context, attrs: AttributeSet) : LinearLayout(context,
        attrs)
