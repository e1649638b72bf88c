/*
 * Sells one in-app product through the Play Billing client and reports the outcome to registered
 * listeners. The constructor creates the client with this object as its purchase listener and
 * starts the connection. openGooglePlay then looks up the sku's details and launches the purchase
 * screen in the activity. Results arrive in onPurchasesUpdated, which acknowledges a completed
 * purchase of the sku and notifies each listener through IGooglePlayPurchase. Listeners must be
 * added before the result arrives, since they are only called at that moment.
 */
package com.zentarex.personalcalc.utility;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zentarex.personalcalc.R;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayPurchase implements PurchasesUpdatedListener {

    private AppCompatActivity activity;
    private String sku;
    private BillingClient billingClient;
    /**
     * Listeners are called in the order they were added; adding one twice makes it receive each
     * event twice.
     */
    private ArrayList<IGooglePlayPurchase> listeners = new ArrayList<>();
    private ShortToast shortToast;

    public GooglePlayPurchase(AppCompatActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
        shortToast = new ShortToast(activity.getApplicationContext());

        initializeBillingClient();
    }

    public void addListener(IGooglePlayPurchase listener) {
        listeners.add(listener);
    }

    /**
     * When the client is not connected, for example before startConnection finishes, only an error
     * toast is shown. Otherwise the lookup is asynchronous, and the flow is launched only if it
     * succeeds with at least one result; the first returned entry is used.
     */
    public void openGooglePlay() {
        if(billingClient.isReady()) {
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if(list != null && !list.isEmpty() && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(list.get(0))
                                .build();
                        billingClient.launchBillingFlow(activity, flowParams);
                    }
                }
            });
        } else {
            shortToast.setText(activity.getString(R.string.error));
            shortToast.show();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only the first purchased entry for this sku triggers acknowledgement and the listener
        // calls; pending entries and other skus in the list are passed over.
        if(list != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for(Purchase purchase : list) {
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && sku.equals(purchase.getSku())) {
                    acknowledgePurchase(purchase);
                    boughtProduct();
                    break;
                }
            }
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            productAlreadyBought();
        }
    }

    /**
     * Purchases that are already acknowledged are skipped, and the acknowledgement result is not
     * inspected.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if(!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .setDeveloperPayload(purchase.getDeveloperPayload())
                    .build();

            billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                }
            });
        }
    }

    /**
     * The setup callbacks do nothing, so readiness is checked later through isReady in
     * openGooglePlay.
     */
    private void initializeBillingClient() {
        billingClient = BillingClient.newBuilder(activity.getApplicationContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    private void boughtProduct() {
        for(IGooglePlayPurchase listener : listeners) {
            listener.boughtProduct();
        }
    }

    private void productAlreadyBought() {
        for(IGooglePlayPurchase listener : listeners) {
            listener.productAlreadyOwned();
        }
    }
}
