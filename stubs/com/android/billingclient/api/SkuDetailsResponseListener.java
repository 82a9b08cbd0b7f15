/*
 * Stand-in for the Play Billing library's client, as billing services are not rebuilt here. It connects at
 * once and answers "unpaid": no purchase exists unless a test adds one with addPurchase, and a purchase flow
 * ends cancelled. SKU details are the requested ids, with no price, as no store answers.
 */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> details);
}
