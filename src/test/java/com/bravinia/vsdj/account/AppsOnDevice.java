/*
 * Fakes, for Robolectric tests, the outside apps the sign-in hand-off deals with. install
 * registers a package in the shadow package manager, optionally signed. weChatSignature reads, by
 * reflection, the signature value the WeChat SDK holds. weChatAnswer builds the intent WeChat
 * sends back after a sign-in request. install and weChatAnswer go through
 * RuntimeEnvironment.getApplication(), so they only work once Robolectric has set up the
 * application.
 */
package com.bravinia.vsdj.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/**
 * The other apps the sign-in and share buttons hand on to (QQ, WeChat), as Android would see them installed,
 * and WeChat's answer to a sign-in request as the WeChat app sends it.
 */
public final class AppsOnDevice {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private AppsOnDevice() {
    }

    public static void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A null signature leaves signatures null rather than an empty array, so the package shows
        // as installed with no signature at all.
        info.signatures = signature == null ? null : new Signature[]{signature};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The signature the WeChat SDK expects of the WeChat app. */
    public static Signature weChatSignature() throws ReflectiveOperationException {
        // The value is read from a private static field of the SDK class, so the fake app carries
        // exactly what the SDK holds; a missing class or field surfaces as
        // ReflectiveOperationException.
        java.lang.reflect.Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        // get(null) because the field is static.
        return new Signature((String) field.get(null));
    }

    /** WeChat's answer to a sign-in request, addressed as WeChat does: to <package>.wxapi.WXEntryActivity. */
    static Intent weChatAnswer(int errCode, String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = errCode;
        answer.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response fields (errCode, code and the rest) into extras, which
        // putExtras then merges into the intent.
        answer.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = 638058496;
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // The intent is explicit, addressed to this app's own package plus .wxapi.WXEntryActivity.
        // The last extra is derived from content, sdkVersion and the package string passed above,
        // so changing any of the three means passing the same value to that call too.
        return new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
