/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.util;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/** A background task that holds its target weakly and skips the callbacks once the target is gone. */
public abstract class WeakAsyncTask extends AsyncTask<Object, Void, Object> {
    private final WeakReference<Object> target;

    protected WeakAsyncTask(Object target) {
        this.target = new WeakReference<>(target);
    }

    public abstract void doInBackgroundWithTarget(Object target, Object[] params);

    public abstract void onPostExecuteWithTarget(Object target, Object result);

    public abstract void onCancelledWithTarget(Object target);

    @Override
    protected final Object doInBackground(Object... params) {
        Object t = target.get();
        if (t != null) doInBackgroundWithTarget(t, params);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Object t = target.get();
        if (t != null) onPostExecuteWithTarget(t, result);
    }

    @Override
    protected final void onCancelled() {
        Object t = target.get();
        if (t != null) onCancelledWithTarget(t);
    }
}
