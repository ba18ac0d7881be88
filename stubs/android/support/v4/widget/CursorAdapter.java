/* Stand-in for the old Android support library's CursorAdapter (com.android.support:support-v4 is
 * not served by Maven Central): the drag-sort-listview AAR extends it. It is the same adapter as
 * androidx.cursoradapter.widget.CursorAdapter, which it hands everything to. */
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

public abstract class CursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {

    public CursorAdapter(Context context, Cursor c) {
        super(context, c);
    }

    public CursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    public CursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }
}
