package org.cocos2dx.cpp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Play billing stand-in, shaped like the usual helper. It answers unpaid: a purchase fails and the
 * inventory is empty, unless a test's own call has put the SKU in {@link #paid}. A paid SKU buys
 * and shows in the inventory until it is consumed.
 */
public class IabHelper {

    /** SKUs paid for and not yet consumed. The app never touches it. */
    public static final Set<String> paid = new HashSet<String>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(true));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        boolean bought = paid.contains(sku);
        listener.onIabPurchaseFinished(new IabResult(bought), bought ? new Purchase(sku) : null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // no purchase screen is started here, so no result is ours
        return false;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inv = new Inventory();
        inv.skus.addAll(paid);
        listener.onQueryInventoryFinished(new IabResult(true), inv);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, new IabResult(paid.remove(purchase.getSku())));
    }
}
