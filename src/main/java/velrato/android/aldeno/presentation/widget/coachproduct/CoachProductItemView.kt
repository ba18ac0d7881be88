/*
 * Row view for one coach product, built entirely in init from the product and an optional
 * listener. It shows the name and a formatted price, and the edit and delete icons appear only
 * when a listener is given. Clicks read the listener at click time, so clear() turns the row
 * read-only by dropping the listener and hiding the icons.
 */
package velrato.android.aldeno.presentation.widget.coachproduct

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.aldeno.pro.teamwave.R

import java.text.NumberFormat

/**
 * One product of a coach: its name and price. With a listener the row also offers edit and
 * delete; without one it is read-only.
 */
class CoachProductItemView(context: Context, val product: WelriNexProduct, private var listener: Listener?) : LinearLayout(context) {

    interface Listener {
        fun onEditClicked(product: WelriNexProduct)
        fun onDeleteClicked(product: WelriNexProduct)
    }

    init {
        View.inflate(context, R.layout.view_coach_product_item, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.coach_product_item_height))

        findViewById<TextView>(R.id.product_name).text = product.name
        // The currency sign and the locale-formatted price are joined and trimmed: sign "$" and
        // 1234.5 give "$ 1,234.5" in an English locale, a null sign gives "1,234.5", and a null
        // price gives an empty text.
        findViewById<TextView>(R.id.product_price).text = product.price?.let { price ->
            (product.currencySign ?: "") + " " + NumberFormat.getInstance().format(price)
        }?.trim() ?: ""

        // The icons are shown or hidden from the listener passed in at construction; only clear()
        // changes this later.
        val editable = listener != null
        val edit = findViewById<ImageView>(R.id.product_edit)
        val delete = findViewById<ImageView>(R.id.product_delete)
        edit.visibility = if (editable) View.VISIBLE else View.GONE
        delete.visibility = if (editable) View.VISIBLE else View.GONE
        // The listener is read on each click, so after clear() a tap that still reaches a hidden
        // icon does nothing.
        edit.setOnClickListener { listener?.onEditClicked(product) }
        delete.setOnClickListener { listener?.onDeleteClicked(product) }
    }

    /**
     * Drops the listener, so the row no longer reacts to edit or delete.
     */
    fun clear() {
        listener = null
        findViewById<ImageView>(R.id.product_edit).visibility = View.GONE
        findViewById<ImageView>(R.id.product_delete).visibility = View.GONE
    }
}
