/*
 * Hosts the cocos2d-x game and is the Java side of its ads, in-app billing and quit dialog.
 * onCreate publishes the instance in the static me, starts billing setup on mHelper, creates
 * Chartboost and adds an AdMob banner; every public method relies on that having run. Purchases
 * and restores both hand an owned pack to consume, which consumes it before crediting coins. The
 * lifecycle, back and activity-result callbacks forward to Chartboost and the billing helper so
 * their views and flows follow the activity.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import cmb.bridge.Bridge;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.cpp.util.IabHelper;
import org.cocos2dx.cpp.util.IabResult;
import org.cocos2dx.cpp.util.Inventory;
import org.cocos2dx.cpp.util.Purchase;
import org.cocos2dx.lib.Cocos2dxActivity;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/** The start; Bridge reaches the ads, billing and quit dialog through me. */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Null until onCreate; each new activity overwrites it, so it always refers to the latest one
     * created.
     */
    public static AppActivity me;
    public Chartboost cb;
    public AdView adView;
    /**
     * Shared by purchase, restore and consume; onActivityResult must pass the purchase flow's
     * result back to it.
     */
    private IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;

        mHelper = new IabHelper(this, Bridge.PUBLIC_KEY);
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // Purchases start only when the game asks for them.
            }
        });

        cb = Chartboost.sharedChartboost();
        // No delegate is passed, so nothing here hears what Chartboost shows.
        cb.onCreate(this, Bridge.CHARTBOOST_APP_ID, Bridge.CHARTBOOST_APP_SIG, null);

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        // addContentView stacks the banner over the game view, and the gravity pins it to the
        // bottom centre.
        addContentView(adView, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Chartboost's onStop takes a displayed ad off the screen and its onStart puts it back, so
        // these calls must mirror the activity's own.
        cb.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        cb.onStop(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes a shown Chartboost view first.
        if (!cb.onBackPressed()) {
            // The activity's default back handling runs only when Chartboost had nothing to close.
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper claims the result of its own purchase flow; any other result goes to the
        // superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * index selects a SKU in Bridge.IAP_KEY, and an index outside it throws before any flow
     * starts. A failed or cancelled purchase credits nothing.
     */
    public void pleasePurchase(int index) {
        mHelper.launchPurchaseFlow(this, Bridge.IAP_KEY[index], Bridge.RC_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (result.isSuccess()) {
                    // Consuming at once lets the same pack be bought again.
                    consume(purchase);
                }
            }
        }, "");
    }

    /**
     * Consumes and credits every owned SKU from IAP_KEY; a failed query does nothing. Consumed
     * packs are no longer owned, so a repeated restore credits nothing more.
     */
    public void restoreAds() {
        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                if (!result.isSuccess()) {
                    return;
                }
                for (String sku : Bridge.IAP_KEY) {
                    Purchase purchase = inv.getPurchase(sku);
                    if (purchase != null) {
                        consume(purchase);
                    }
                }
            }
        });
    }

    /**
     * A coin pack is consumed, then credited: its coins are the number after the dot of its SKU.
     */
    private void consume(Purchase purchase) {
        mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                // Coins are credited only after a successful consume, so a failed consume leaves
                // the pack owned and a later restore can credit it.
                if (result.isSuccess()) {
                    String sku = purchase.getSku();
                    // The coins are the text after the first dot: "coins.1700" gives 1700. With no
                    // dot, indexOf is -1 and the whole SKU is parsed; a non-numeric remainder
                    // throws NumberFormatException.
                    Bridge.updateIAP(Integer.parseInt(sku.substring(sku.indexOf('.') + 1)));
                }
            }
        });
    }

    /**
     * Each call builds a new interstitial that shows itself once it has loaded; nothing keeps a
     * reference to it.
     */
    public void LoadInterstitialAdmob() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    public void LoadInterstitialCB() {
        cb.showInterstitial();
        // Showing first and then caching means the next call finds an ad waiting and shows it
        // without a load.
        cb.cacheInterstitial();
    }

    public void endMeDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to quit the game?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only Yes finishes the activity; No has a null listener, so it just
                        // closes the dialog.
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
