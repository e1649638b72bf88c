/*
 * Launches MainActivity under Robolectric and checks the ads, the ad-free purchase, rate, share
 * and the review prompt. It does so by reading the static records kept by InterstitialAd,
 * BillingClient and ReviewManager, together with the drawer's ad-free entry and the NOT_AD_FREE
 * preference. Purchases reach the app only through report.
 */
package com.zentarex.personalcalc;

import static com.zentarex.personalcalc.Screens.menu;
import static com.zentarex.personalcalc.Screens.navigate;
import static com.zentarex.personalcalc.StartApp.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewManager;
import com.zentarex.personalcalc.utility.Prefs;
import com.zentarex.personalcalc.utility.rating.PrefRating;
import com.zentarex.personalcalc.utility.rating.Rating;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Ads, the ad-free purchase, rate, share and the rating prompt, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Runs before and after each test because the records are static. A count left over from one
     * test would shift every count the next one asserts, and serviceAvailable set to false would
     * keep billing off.
     */
    @Before
    @After
    public void resetStandIns() {
        InterstitialAd.shownAds = 0;
        BillingClient.launchedSkus.clear();
        BillingClient.acknowledgedTokens.clear();
        BillingClient.serviceAvailable = true;
        ReviewManager.launchedFlows = 0;
    }

    /**
     * The tests expect this item to be hidden once the user counts as ad-free.
     */
    private static boolean adFreeEntryShown(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_ad_free).isVisible();
    }

    /**
     * Hands a store answer to the listener of the BillingClient built last. With no purchases the
     * list is null rather than empty.
     */
    private static void report(MainActivity activity, int responseCode, Purchase... purchases) {
        BillingClient.latest.reportPurchases(new BillingResult(responseCode),
                purchases.length == 0 ? null : Arrays.asList(purchases));
    }

    /**
     * The first screen switch (history) shows an ad, while information shows none. Going back to
     * the calculator and then opening themes adds two more, so the count goes from 1 to 3.
     */
    @Test
    public void adsShowOnScreenSwitchesButNotAtLaunchNorForInformation() {
        MainActivity activity = launch();
        assertEquals(0, InterstitialAd.shownAds);
        navigate(activity, R.id.nav_history);
        assertEquals(1, InterstitialAd.shownAds);
        navigate(activity, R.id.nav_information);
        assertEquals(1, InterstitialAd.shownAds);
        navigate(activity, R.id.nav_calculator);
        menu(activity, R.id.action_themes);
        assertEquals(3, InterstitialAd.shownAds);
    }

    /**
     * BillingClient answers every launched flow with USER_CANCELED, so the entry stays visible.
     * The entry itself shows no ad, which is why settings brings the count to just 1. When the
     * connection fails, pressing the entry only shows the error toast and launches no second flow.
     */
    @Test
    public void theAdFreeEntryStartsAnUnpaidBillingFlowAndAdsGoOn() {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_ad_free);
        assertEquals(Collections.singletonList(activity.getString(R.string.product_id)), BillingClient.launchedSkus);
        assertTrue(adFreeEntryShown(activity));
        navigate(activity, R.id.nav_settings);
        assertEquals(1, InterstitialAd.shownAds);

        BillingClient.serviceAvailable = false;
        MainActivity offline = launch();
        navigate(offline, R.id.nav_ad_free);
        assertEquals(offline.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, BillingClient.launchedSkus.size());
    }

    /**
     * The token of an unacknowledged PURCHASED purchase of the app's product is acknowledged, and
     * NOT_AD_FREE becomes false. A fresh launch then also hides the entry and shows no ad.
     */
    @Test
    public void aPurchaseStopsAdsAndHidesTheEntryAlsoAfterARestart() {
        MainActivity activity = launch();
        report(activity, BillingResponseCode.OK,
                new Purchase(activity.getString(R.string.product_id), Purchase.PurchaseState.PURCHASED, false, "token"));
        assertEquals(Collections.singletonList("token"), BillingClient.acknowledgedTokens);
        assertFalse(adFreeEntryShown(activity));
        assertFalse(new Prefs(activity).getBoolPreferences(Prefs.NOT_AD_FREE, true));
        navigate(activity, R.id.nav_history);
        assertEquals(0, InterstitialAd.shownAds);

        MainActivity restarted = launch();
        assertFalse(adFreeEntryShown(restarted));
        navigate(restarted, R.id.nav_history);
        assertEquals(0, InterstitialAd.shownAds);
    }

    @Test
    public void anAlreadyOwnedAnswerMakesTheUserAdFree() {
        MainActivity activity = launch();
        report(activity, BillingResponseCode.ITEM_ALREADY_OWNED);
        assertFalse(adFreeEntryShown(activity));
        assertFalse(new Prefs(activity).getBoolPreferences(Prefs.NOT_AD_FREE, true));
    }

    /**
     * All four answers must be ignored. The last one shows that a PURCHASED purchase under
     * USER_CANCELED does not count.
     */
    @Test
    public void otherProductsPendingPurchasesAndEmptyAnswersChangeNothing() {
        MainActivity activity = launch();
        String product = activity.getString(R.string.product_id);
        report(activity, BillingResponseCode.OK, new Purchase("other", Purchase.PurchaseState.PURCHASED, false, "a"));
        report(activity, BillingResponseCode.OK, new Purchase(product, Purchase.PurchaseState.PENDING, false, "b"));
        report(activity, BillingResponseCode.OK);
        report(activity, BillingResponseCode.USER_CANCELED,
                new Purchase(product, Purchase.PurchaseState.PURCHASED, false, "c"));
        assertTrue(adFreeEntryShown(activity));
        assertTrue(BillingClient.acknowledgedTokens.isEmpty());
        assertTrue(new Prefs(activity).getBoolPreferences(Prefs.NOT_AD_FREE, true));
    }

    /**
     * The store intent is read from the application, but the chooser is read from the activity,
     * because that is where each is started.
     */
    @Test
    public void rateOpensTheStorePageAndShareOpensAChooser() {
        MainActivity activity = launch();
        navigate(activity, R.id.nav_rating);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zentarex.personalcalc", store.getDataString());

        navigate(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Each value is the running flow count after one more launch, so flows come on openings 3 and
     * 7. A stored count of 11 triggers a third flow and 13 does not, keeping the step of four.
     */
    @Test
    public void theReviewIsRequestedOnTheThirdOpeningAndEveryFourthAfterIt() {
        int[] flowsAfterOpening = {0, 0, 1, 1, 1, 1, 2, 2};
        for (int flows : flowsAfterOpening) {
            launch();
            assertEquals(flows, ReviewManager.launchedFlows);
        }
        MainActivity activity = launch();
        new PrefRating(activity).setNumberOfOpenings(11);
        new Rating().rate(activity);
        assertEquals(3, ReviewManager.launchedFlows);
        new PrefRating(activity).setNumberOfOpenings(13);
        new Rating().rate(activity);
        assertEquals(3, ReviewManager.launchedFlows);
    }
}
