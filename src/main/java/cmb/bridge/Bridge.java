/*
 * Static entry points that each post their work onto the UI thread of the activity held in
 * AppActivity.me before touching views, intents or ads. Most of them pass straight through to one
 * AppActivity method. shareGame writes a screenshot out as a PNG and opens a share chooser, and
 * showRateUs opens the store listing with a web fallback. updateIAP is a native method, so calls
 * go the other way: Java passes a coin count to native code.
 */
package cmb.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.game.free.CandyHexa.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Bridge {

    public static String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    public static String CHARTBOOST_APP_SIG = "YOUR_CHARTBOOST_APP_SIGNATURE";

    public static String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final int RC_REQUEST = 10001;
    public static final String[] IAP_KEY = new String[]{"candyhexa.140", "candyhexa.800", "candyhexa.1700", "candyhexa.4500", "candyhexa.9500"};

    /**
     * The level is used only in the share text. The steps run in order: decode the screenshot,
     * make sure the output folder exists, write the PNG, then fire the intent, which attaches
     * whatever file exists at that path.
     */
    public static void shareGame(int level) {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String name = "screenshot.png";
                String fileHolder = "Candy Hexa";
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded. For example, a writable path of /w gives /w/screenshot.png.
                Bitmap imageBitmap = BitmapFactory.decodeFile(Cocos2dxHelper.getCocos2dxWritablePath() + "/" + name);
                File filepathData = new File(AppActivity.me.getString(R.string._sdcard_) + fileHolder);

                try {
                    // This block runs only the first time, when the folder is absent. Inside the
                    // new folder it writes a file named after the folder that holds "0". Any
                    // IOException is swallowed so the share still goes ahead.
                    if (!filepathData.exists()) {
                        filepathData.mkdirs();
                        filepathData.createNewFile();
                        FileWriter fw = new FileWriter(filepathData + "/" + fileHolder);
                        try (BufferedWriter out = new BufferedWriter(fw)) {
                            out.write("0");
                        }
                    }
                } catch (IOException e) {

                }

                // The string resource is joined to the path with no separator, so its value must
                // end with one. For example, "/sdcard/" gives "/sdcard/Candy Hexa/Candy Hexa.png".
                String path = AppActivity.me.getString(R.string._sdcard_) + fileHolder + "/" + fileHolder + ".png";
                File file = new File(path);
                try {
                    // Each share overwrites the same file. For PNG, the quality value of 100 is
                    // ignored because the format is lossless.
                    file.createNewFile();
                    try (FileOutputStream ostream = new FileOutputStream(file)) {
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    }
                } catch (Exception e) {
                }

                Uri photoUri = Uri.fromFile(file);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/png");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, fileHolder);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "I passed " + level + " levels in " + fileHolder + " game https://play.google.com/store/apps/details?id=com.game.free.CandyHexa");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                // createChooser always shows an app picker with this title, even if only one app
                // could handle the intent.
                AppActivity.me.startActivity(Intent.createChooser(shareIntent, "Share image and level using"));
            }
        });
    }

    /**
     * The index goes unchanged to pleasePurchase, and no range check is done here.
     */
    public static void buyCoins(int index) {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.pleasePurchase(index);
            }
        });
    }

    public static void restore() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.restoreAds();
            }
        });
    }

    /**
     * This only calls LoadInterstitialAdmob. Whether an ad actually shows is decided there.
     */
    public static void showInterstitialAds() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.LoadInterstitialAdmob();
            }
        });
    }

    public static void showCBInterstitialAds() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.LoadInterstitialCB();
            }
        });
    }

    public static void endMeDialog() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.endMeDialog();
            }
        });
    }

    public static void showMoreGame() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.cb.showMoreApps();
                AppActivity.me.cb.cacheMoreApps();
            }
        });
    }

    public static void showRateUs() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same intent is reused. If no app handles the market: scheme, startActivity
                // throws and the https page is tried instead. A second failure is silently
                // ignored.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    intent.setData(Uri.parse("market://details?id=" + AppActivity.me.getPackageName()));
                    AppActivity.me.startActivity(intent);
                } catch (Exception e) {
                    try {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppActivity.me.getPackageName()));
                        AppActivity.me.startActivity(intent);
                    } catch (Exception e1) {
                    }
                }
            }
        });
    }

    public static void showAdmobBanner() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // VISIBLE and INVISIBLE only toggle drawing; the banner keeps its layout space
                // either way, unlike GONE.
                AppActivity.me.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideAdmobBanner() {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.me.adView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * This is implemented in native code and receives the new coin total. Nothing in this class
     * calls it.
     */
    public static native void updateIAP(int coins);

}
