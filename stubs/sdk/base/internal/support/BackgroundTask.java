/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package sdk.base.internal.support;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/** A task run on a background thread for a weakly held target. */
public abstract class BackgroundTask {
    private final WeakReference<Object> target;

    protected BackgroundTask(Object target) {
        this.target = new WeakReference<>(target);
    }

    public abstract void onPreExecute(Object target);

    public abstract void doInBackground(Object target, Object[] values);

    public abstract void onPostExecute(Object target, Object result);

    public void execute(final Object... values) {
        onPreExecute(target.get());
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                doInBackground(target.get(), values);
                onPostExecute(target.get(), null);
            }
        });
    }
}
