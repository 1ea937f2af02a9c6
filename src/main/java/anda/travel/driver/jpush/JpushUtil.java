/*
 * Registers the device with JPush under a per-driver alias and a fixed tag set. Both calls return
 * at once and report their outcome later through callbacks, which only log the result code with
 * the alias and tags.
 */
package anda.travel.driver.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;

import java.util.HashSet;
import java.util.Set;

/**
 * 极光推送设置工具类
 */
public class JpushUtil {

    /**
     * 设置极光推送别名和标签
     */
    public static void setAliasAndTags(Context context, String alia) {
        // 别名
        JPushInterface.setAlias(context, TextUtils.isEmpty(alia) ? "@" : alia, (code, alias, tags) -> logAliasResult(code, alias, tags));
        // 标签
        Set<String> tagSet = new HashSet<>();
        // The tag set is always exactly the single tag "driver", whatever alias is passed, so
        // every device set up here shares that one tag.
        tagSet.add("driver");
        JPushInterface.setTags(context, tagSet, (code, alias, tags) -> logTagsResult(code, alias, tags));
    }

    /**
     * Both result handlers log at error level whatever the code is, so a failed registration is
     * only visible in the log and is not retried here.
     */
    private static void logAliasResult(int code, String alias, Set tags) {
        KLog.e("i:" + code, "s:" + alias, "set:" + tags);
    }

    private static void logTagsResult(int code, String alias, Set tags) {
        KLog.e("i:" + code, "s:" + alias, "set:" + tags);
    }

}
