// Stand-in for the instant-messaging module's com.tencent.qcloud.timchat.TencentManager: sign-in
// and sign-out only record who is signed in.
package com.tencent.qcloud.timchat;

public class TencentManager {
    private static String identifier;

    /** callback stands for the module's result callback; the app passes null. */
    public static void login(String identifier, String userSig, Object callback) {
        TencentManager.identifier = identifier;
    }

    public static void logout() {
        identifier = null;
    }

    /** Who is signed in, or null. */
    public static String getLoginUser() {
        return identifier;
    }
}
