/*
 * Stand-in for an ad network's full-screen (interstitial) ad, which this project does not rebuild.
 * Written for this project from its one caller, MainActivity.showFullScreenAd: it loads and shows
 * nothing visible and only logs each request.
 */
package adnetwork;

import android.content.Context;
import android.util.Log;

/**
 * One full-screen ad request of a screen.
 */
public class FullScreenAd {

    static final String TAG = "FullScreenAd";

    private final String screen;

    private FullScreenAd(String screen) {
        this.screen = screen;
    }

    /**
     * Starts a request for the given screen; nothing is fetched, the request is logged.
     */
    public static FullScreenAd load(Context context) {
        String screen = context.getClass().getSimpleName();
        Log.i(TAG, "ad requested by " + screen);
        return new FullScreenAd(screen);
    }

    /**
     * "Shows" the ad: nothing appears on screen, the showing is logged.
     */
    public void show() {
        Log.i(TAG, "ad shown on " + screen);
    }
}
