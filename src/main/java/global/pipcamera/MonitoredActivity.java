/*
 * Activity base that reports its create, start, stop and destroy callbacks to registered
 * LifecycleListener objects. Each callback runs the platform method first and then notifies
 * listeners in the order they were added. Notification loops over a copy of the list, so a
 * listener may add or remove listeners, itself included, while being called.
 */
package global.pipcamera;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Base Activity class
 */
public class MonitoredActivity extends Activity {
    /**
     * Registration order is notification order; the contains check keeps each listener, by equals,
     * in the list once.
     */
    private final ArrayList<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    /**
     * Adding a listener that is already present does nothing.
     */
    public void addListener(LifecycleListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not present does nothing.
     */
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners run after super, so the activity is already in the reported state.
        for (LifecycleListener listener : new ArrayList<LifecycleListener>(listeners)) {
            listener.onCreated(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Iterating a copy keeps a removal made inside a callback from breaking the loop.
        for (LifecycleListener listener : new ArrayList<LifecycleListener>(listeners)) {
            listener.onDestroyed(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        for (LifecycleListener listener : new ArrayList<LifecycleListener>(listeners)) {
            listener.onStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        for (LifecycleListener listener : new ArrayList<LifecycleListener>(listeners)) {
            listener.onStopped(this);
        }
    }

    /**
     * One callback per tracked lifecycle step, each given the activity that reported it.
     */
    public interface LifecycleListener {
        void onCreated(MonitoredActivity activity);
        void onDestroyed(MonitoredActivity activity);
        void onStarted(MonitoredActivity activity);
        void onStopped(MonitoredActivity activity);
    }

    /**
     * No-op implementation, so a subclass need override only the callbacks it uses.
     */
    public static class LifecycleAdapter implements LifecycleListener {
        @Override
        public void onCreated(MonitoredActivity activity) {
        }

        @Override
        public void onDestroyed(MonitoredActivity activity) {
        }

        @Override
        public void onStarted(MonitoredActivity activity) {
        }

        @Override
        public void onStopped(MonitoredActivity activity) {
        }
    }
}
