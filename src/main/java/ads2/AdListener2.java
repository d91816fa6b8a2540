/*
 * Callbacks for ad lifecycle events: loaded, failed with a code and message, opened, clicked and
 * closed.
 */
package ads2;

public interface AdListener2 {
   void onAdClosed();

   void onAdLoaded();

   void onAdFailedToLoad(int i, String s);

   void onAdOpened();

   void onAdClicked();
}
