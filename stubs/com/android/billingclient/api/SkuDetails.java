// Stand-in for Play Billing 2.x (not served here).
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;

    public SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }
}
