package tracking;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports the end of an interstitial ("1" closed, "0" none shown) to the transition screens, which
 * listen on the default EventBus.
 */
public class AdEventTracker {
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    public void record(String event) {
        EventBus.getDefault().post(event);
    }
}
