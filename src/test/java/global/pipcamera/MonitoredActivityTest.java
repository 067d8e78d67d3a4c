/*
 * Checks under Robolectric how MonitoredActivity passes its create, start, stop and destroy steps
 * to listeners. Every Recorder appends to the one shared events list, so the single assertion
 * checks both which calls arrived and their order. Listeners are told in the order they were
 * added, and one added twice is told once. One removed before create is never told. One that
 * removes itself inside onStarted still hears that start, hears nothing later, and does not make
 * the others miss a call.
 */
package global.pipcamera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitoredActivityTest {
    private final List<String> events = new ArrayList<>();

    private class Recorder implements MonitoredActivity.LifecycleListener {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        public void onCreated(MonitoredActivity activity) {
            events.add(name + " created");
        }

        public void onDestroyed(MonitoredActivity activity) {
            events.add(name + " destroyed");
        }

        public void onStarted(MonitoredActivity activity) {
            events.add(name + " started");
        }

        public void onStopped(MonitoredActivity activity) {
            events.add(name + " stopped");
        }
    }

    @Test
    public void eachListenerHearsEachEventOnceUntilRemoved() {
        ActivityController<MonitoredActivity> controller = Robolectric.buildActivity(MonitoredActivity.class);
        MonitoredActivity activity = controller.get();
        Recorder kept = new Recorder("kept");
        Recorder removed = new Recorder("removed");
        activity.addListener(kept);
        activity.addListener(kept);
        activity.addListener(removed);
        activity.removeListener(removed);
        // Removes itself during the start dispatch, and last must still hear started after it.
        activity.addListener(new Recorder("self") {
            @Override
            public void onStarted(MonitoredActivity monitored) {
                super.onStarted(monitored);
                monitored.removeListener(this);
            }
        });
        activity.addListener(new Recorder("last"));

        controller.create().start().stop().destroy();

        assertEquals(List.of("kept created", "self created", "last created",
                "kept started", "self started", "last started",
                "kept stopped", "last stopped", "kept destroyed", "last destroyed"), events);
    }
}
