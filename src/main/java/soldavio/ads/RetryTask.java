/*
 * Runnable that asks the listener's manager to load an interstitial again for the listener's
 * placement.
 */
package soldavio.ads;

public class RetryTask implements Runnable {

    public final InterstitialListener listener;

    public RetryTask(InterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.manager.loadInterstitial(listener.placement);
    }
}
