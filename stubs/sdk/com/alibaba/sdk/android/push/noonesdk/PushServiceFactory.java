// Stand-in for the Aliyun push SDK factory (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory): a local service whose calls succeed at once.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public final class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    private PushServiceFactory() {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /** Keeps a device id for the process; no server is reached. */
    private static final class LocalPushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");

        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess(deviceId);
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            // Aliases are not stored; the push SDK binds them on its server so that pushes can be
            // sent to an alias.
            callback.onSuccess(alias);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            callback.onSuccess(alias);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
