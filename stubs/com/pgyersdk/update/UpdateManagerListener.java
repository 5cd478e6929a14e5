/* Stand-in for the Pgyer update SDK (com.pgyersdk, not served by any registry): own code written from this app's
 * callers. The answer of an update check, with the helpers the app calls from inside it. */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    /** result: JSON text of the newer build (releaseNote, downloadURL). */
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        AppBean bean = new AppBean();
        try {
            JSONObject json = new JSONObject(result);
            bean.setReleaseNote(json.optString("releaseNote"));
            bean.setDownloadURL(json.optString("downloadURL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /** Hands the download URL to whatever app views it (the browser). */
    public static void startDownloadTask(Activity activity, String downloadUrl) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }
}
