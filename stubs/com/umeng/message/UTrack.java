/* Stand-in for the Umeng push SDK (com.umeng.message, not served by any registry): own code written from this app's
 * callers. Only the callback type the app passes to PushAgent. */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
