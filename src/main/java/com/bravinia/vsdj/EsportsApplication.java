/*
 * Sets up app-wide services when the process starts. The static block runs at class load, before
 * onCreate, and installs default factories and settings for every SmartRefreshLayout. onCreate
 * then publishes the instance in a static field that other classes such as UserPrefs read, and
 * registers activity lifecycle callbacks. After that it installs MultiDex and starts density
 * scaling, the WeChat, QQ and UMeng SDKs, RongIM (main process only), the video player and a
 * global RxJava error handler. Last, it opens a socket connection.
 */
package com.bravinia.vsdj;

import android.app.Application;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.veldanor.lib_common_module.CommonActivityCallbacks;
import com.veldanor.lib_common_module.utils.DensityUtils;
import com.bravinia.vsdj.im.RongCloudManager;
import com.bravinia.vsdj.layout.ActivityTracker;
import com.bravinia.vsdj.socket.GamblingSocket;
import com.bravinia.vsdj.weiget.VS8RefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;

public class EsportsApplication extends Application {
    /**
     * Null until onCreate runs; UserPrefs reads it in its constructor, so that singleton must not
     * be built before this assignment.
     */
    public static Application application;
    public static IWXAPI wxApi;
    public static Tencent tencent;
    public ActivityTracker activityTracker;


    static {
        // Running these in the static initializer means the defaults are registered before any
        // refresh layout can be inflated.
        configRefreshInitializer();
        configRefreshHeader();
        configRefreshFooter();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init step so code reached from those steps can already read the
        // static application.
        application = this;
        activityTracker = new ActivityTracker();
        registerActivityLifecycleCallbacks(activityTracker);
        registerActivityLifecycleCallbacks(new CommonActivityCallbacks());
        MultiDex.install(this);
        DensityUtils.init(getApplicationContext());
        initSdks();
        initRongIM(this);
        initVideoPlayer();
        initRxJavaErrorHandler();
        // Unlike RongIM, this connect is not limited to the main process, so every process that
        // creates this Application opens one.
        new GamblingSocket().connect();
    }

    private void initRxJavaErrorHandler() {
        try {
            // RxJava routes errors it cannot deliver to a subscriber here, instead of to the
            // thread's uncaught exception handler where they would crash the app.
            RxJavaPlugins.setErrorHandler(EsportsApplication::onRxJavaError);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void onRxJavaError(Throwable throwable) throws Exception {
        // String.valueOf turns a null message into the text "null"; only the message is logged,
        // not the stack trace.
        Log.e("RxJavaException", String.valueOf(throwable.getMessage()));
    }


    //配置刷新
    private static void configRefreshInitializer() {
        // Every layout rebounds in 300 ms, drags at a 1:1 rate, moves its content with the header
        // and footer, and does not bounce on over-scroll; individual layouts may override these.
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //全局设置（优先级最低）
            layout.setReboundDuration(300).setEnableHeaderTranslationContent(true).setDragRate(1).setEnableFooterTranslationContent(true).setEnableOverScrollBounce(false);
        });
    }

    //配置刷新头
    private static void configRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Each layout gets its own header instance, which waits 500 ms after finishing before
            // it retracts.
            return new VS8RefreshHeader(context).setFinishDelay(500);
        });
    }

    //配置刷新底
    private static void configRefreshFooter() {
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Footer with 12 sp title text and a 15-unit icon spaced 8 from the text; Translate
            // style makes it slide in with the content.
            return new ClassicsFooter(context).setTextSizeTitle(12).setFinishDuration(500).setDrawableSize(15).setDrawableMarginRight(8).setSpinnerStyle(SpinnerStyle.Translate);
        });
    }


    private void initSdks() {
        // The true argument asks WeChat to check the app signature; registerApp must follow so
        // later share or login requests are accepted.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // In MANUAL mode UMeng does not track activities automatically, so pages are counted only
        // where code reports them itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    private void initRongIM(Application mApplication) {
        // Application.onCreate runs once per process; comparing the package name with the current
        // process name skips RongIM in any secondary process.
        if (!getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            return;
        }
        RongIM.init(mApplication, "YOUR_RONGCLOUD_APP_KEY", true);
        RongCloudManager.init(mApplication);
    }

    private void initVideoPlayer() {
        // One global config: every video view uses the Ijk player factory, with player logging
        // off.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(IjkPlayerFactory.create(this))
                .build());
    }

}
