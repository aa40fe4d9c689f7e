/*
 * Application subclass that sets pull-to-refresh defaults for the whole process and prepares
 * shared state at startup. A static initializer registers an initializer, a header creator and a
 * footer creator with SmartRefreshLayout, so each refresh layout built later takes its settings
 * and views from the three private helpers. onCreate then stores the instance, registers activity
 * lifecycle callbacks, installs MultiDex and initializes DensityUtils.
 */
package com.veldanor.lib_common_module;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.veldanor.lib_common_module.utils.DensityUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class CommonBaseApplication extends Application {
    //在Application中初始化Header和Footer 静态代码块的方式
    static {
        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            initRefreshLayout(context, layout);
        });

        //Header    setDefaultRefreshHeaderCreator
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return createHeader(context, layout);
        });

        //Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            return createFooter(context, layout);
        });
    }

    //全局刷新布局的默认参数
    private static void initRefreshLayout(Context context, RefreshLayout layout) {
        // The rebound animation lasts 300 ms, content moves with both header and footer, and
        // over-scroll bounce is off.
        layout.setReboundDuration(300);
        layout.setEnableHeaderTranslationContent(true);
        layout.setDragRate(1.0f);
        layout.setEnableFooterTranslationContent(true);
        layout.setEnableOverScrollBounce(false);
    }

    //    全局设置
    private static RefreshHeader createHeader(Context context, RefreshLayout layout) {
        // Builds a new header for each layout; the last-refresh time line is hidden and the
        // finished state stays for 500 ms.
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setTextSizeTitle(12f);
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setFinishDuration(500);
        classicsHeader.setDrawableSize(15f);
        classicsHeader.setDrawableMarginRight(0f);
        classicsHeader.setSpinnerStyle(SpinnerStyle.Translate);
        return classicsHeader;
    }

    //    全局设置
    private static RefreshFooter createFooter(Context context, RefreshLayout layout) {
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.setTextSizeTitle(12f);
        footer.setFinishDuration(500);
        footer.setDrawableSize(15f);
        // Unlike the header, the footer keeps a right margin of 8 next to its icon.
        footer.setDrawableMarginRight(8f);
        footer.setSpinnerStyle(SpinnerStyle.Translate);

        return footer;
    }

    /**
     * Null until onCreate runs.
     */
    public static Application appInstance;
    /**
     * Not assigned in this class, so it stays null until other code sets it.
     */
    public static IWXAPI tencentSdk;

    @Override
    public void onCreate() {
        super.onCreate();
        //设置根上下文
        appInstance = this;
        // Registered once per process, since onCreate runs once per Application instance.
        registerActivityLifecycleCallbacks(new CommonActivityCallbacks());
        MultiDex.install(this);
        DensityUtils.init(getApplicationContext());
    }
}
