package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's helper: the game writes its files, such as screenshot.png, to
 * the activity's files folder.
 */
public class Cocos2dxHelper {

    private static String sFileDirectory;

    public static void init(Activity activity) {
        sFileDirectory = activity.getFilesDir().getAbsolutePath();
    }

    public static String getCocos2dxWritablePath() {
        return sFileDirectory;
    }
}
