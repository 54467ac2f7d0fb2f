// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api.Unicorn): no service is reached, so there are no messages.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

public final class Unicorn {
    private static YSFUserInfo userInfo;

    private Unicorn() {
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    public static int getUnreadCount() {
        return 0;
    }

    /** The last message of the session, or null: the stand-in holds no session. */
    public static UnicornMessage queryLastMessage() {
        return null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        // This only logs, while the real SDK opens its customer-service chat screen here.
        Log.d("Unicorn", "service " + title + " from " + (source == null ? null : source.uri)
                + " for " + (userInfo == null ? null : userInfo.userId));
    }
}
