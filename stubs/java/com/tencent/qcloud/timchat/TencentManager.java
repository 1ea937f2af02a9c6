// Stand-in for the instant-messaging module's com.tencent.qcloud.timchat.TencentManager: no
// messaging service runs here, so sign-in and sign-out do nothing.
package com.tencent.qcloud.timchat;

public class TencentManager {

    /** callback stands for the module's result callback; the app passes null. */
    public static void login(String identifier, String userSig, Object callback) {
    }

    public static void logout() {
    }
}
