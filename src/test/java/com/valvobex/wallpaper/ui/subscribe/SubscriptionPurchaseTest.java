/*
 * Takes the billing data source from a live subscribe screen and replaces the config's public key
 * with a freshly generated RSA key. It then hands onPurchasesUpdated a weekly-plan purchase whose
 * JSON is signed with the matching private key. The unacknowledged copy must mark the plan
 * purchased, set the flow to Purchased, store the purchase and make NavigationHelper premium and
 * ad-free, while the subscribed view stays hidden. An acknowledged copy then shows the subscribed
 * view and hides the call to action. close() puts the key, purchases, plan state, billing state
 * and subscribed flag back, since BillingProvider keeps them across tests.
 */
package com.valvobex.wallpaper.ui.subscribe;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.billing.LuckyProbabilityHolder;
import app.navigation.NavigationHelper;
import billing2.BillingDataSource;
import billing2.BillingProvider;
import billing2.SkuState;
import kotlinx.coroutines.flow.StateFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A purchase the test signs with its own key reaches the subscribe screen and turns ads off. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SubscriptionPurchaseTest {
  private ActivityController<SubscribeActivity> controller;
  private BillingDataSource store;
  /**
   * The config's key as it was before the test swapped it, restored in close().
   */
  private String appKey;

  @After
  public void close() {
    controller.pause().stop().destroy();
    // The store outlives the application between tests: back to the app's key and no purchase.
    BillingProvider.INSTANCE.getConfig().setmPublicKey(appKey);
    // Each reset undoes one effect of the test, so the next test starts with no purchase and an
    // unpurchased weekly plan.
    store.getPurchases().clear();
    store.setSkuState("subs_weekly", SkuState.SKU_STATE_UNPURCHASED);
    store.setBillingState(LuckyProbabilityHolder.None);
    NavigationHelper.setSubscribed(false);
  }

  private static void pass(long millis) throws InterruptedException {
    for (long left = millis; left > 0; left -= 50) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
  }

  @Test
  public void signedPurchaseMakesTheUserPremiumAndAdFree() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeActivity.class)
        .putExtra("source", "drawer");
    controller = Robolectric.buildActivity(SubscribeActivity.class, intent).setup();
    pass(500);
    store = controller.get().getViewModel().getBillingRepository().getDataSource();
    assertFalse(NavigationHelper.isAdFree());

    // The test's own key and purchase of the weekly plan, handed over as the store's update.
    appKey = BillingProvider.INSTANCE.getConfig().getPublicKey();
    KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    // The public key goes in as Base64 of its encoded form without line breaks, the same form
    // signed() uses for the signature.
    BillingProvider.INSTANCE.getConfig().setmPublicKey(
        Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
    Purchase purchase = signed(keys, false);
    // Marks a flow as started, as if launched from the screen, before the store's update arrives
    // directly with an OK result.
    store.setBillingState(LuckyProbabilityHolder.PurchaseStart);
    store.onPurchasesUpdated(BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(purchase));
    pass(1000);
    // The acknowledgement goes to the store, which isn't connected here and refuses it: the
    // plan stays purchased but unacknowledged.
    assertEquals(SkuState.SKU_STATE_PURCHASED,
        ((StateFlow<?>) store.skuStatusFlow("subs_weekly")).getValue());

    assertEquals(LuckyProbabilityHolder.Purchased, store.getSkusNeedToBuyFlow().getValue());
    assertTrue(store.getPurchases().contains(purchase));
    assertTrue(NavigationHelper.isPremium());
    assertTrue(NavigationHelper.isAdFree());
    View subscribedView = controller.get().findViewById(R.id.resultGroup);
    // The subscribed view stays hidden while the purchase is unacknowledged, even though the user
    // already counts as premium.
    assertEquals(View.GONE, subscribedView.getVisibility());

    // The same purchase as the store reports it once acknowledged: the screen shows it subscribed.
    store.onPurchasesUpdated(BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.OK).build(), List.of(signed(keys, true)));
    pass(500);
    assertEquals(View.VISIBLE, subscribedView.getVisibility());
    assertEquals(View.GONE, controller.get().findViewById(R.id.ctaGroup).getVisibility());
  }

  /**
   * Builds the purchase JSON with the acknowledged flag and signs its bytes with SHA1withRSA under
   * the private key. The signature goes in as Base64 without line breaks. The JSON is ASCII only,
   * so getBytes gives the same bytes in any default charset.
   */
  private static Purchase signed(KeyPair keys, boolean acknowledged) throws Exception {
    String json = "{\"orderId\":\"GPA.test\",\"productId\":\"subs_weekly\",\"purchaseTime\":1,"
        + "\"purchaseState\":0,\"purchaseToken\":\"token-test\",\"acknowledged\":" + acknowledged + "}";
    Signature signer = Signature.getInstance("SHA1withRSA");
    signer.initSign(keys.getPrivate());
    signer.update(json.getBytes());
    return new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
  }
}
