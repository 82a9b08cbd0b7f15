/*
 * Stand-in for the Play Billing library's client, as billing services are not rebuilt here. It connects at
 * once and answers "unpaid": no purchase exists unless a test adds one with addPurchase, and a purchase flow
 * ends cancelled. SKU details are the requested ids, with no price, as no store answers.
 */
package com.android.billingclient.api;

import java.util.ArrayList;

public class PurchaseHistoryRecord {
    private final ArrayList<String> skus;

    PurchaseHistoryRecord(ArrayList<String> skus) {
        this.skus = skus;
    }

    public ArrayList<String> getSkus() {
        return skus;
    }
}
