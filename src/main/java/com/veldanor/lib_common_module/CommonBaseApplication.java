package com.veldanor.lib_common_module;

import android.app.Application;
import android.content.Context;

import androidx.multidex.a;

import com.veldanor.lib_common_module.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.b;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.a.a.f.c;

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
    private static void initRefreshLayout(Context contextm, j layout) {
        layout.hG(300);
        layout.bC(true);
        layout.W(1.0f);
        layout.bD(true);
        layout.bF(false);
    }

    //    全局设置
    private static g createHeader(Context context, j layout) {
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.Y(12f);
        classicsHeader.bM(false);
        classicsHeader.hU(500);
        classicsHeader.aa(15f);
        // The header uses 0f here where the footer uses 8f; the other shared values match so both
        // look alike.
        classicsHeader.Z(0f);
        classicsHeader.a(b.bgM);
        return classicsHeader;
    }

    //    全局设置
    private static f createFooter(Context context, j layout) {
        ClassicsFooter footer = new ClassicsFooter(context);
        footer.Y(12f);
        footer.hU(500);
        footer.aa(15f);
        footer.Z(8f);
        footer.a(b.bgM);

        return footer;
    }

    /**
     * Null until onCreate runs.
     */
    public static Application appInstance;
    public static c tencentSdk;

    @Override
    public void onCreate() {
        super.onCreate();
        //设置根上下文
        appInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleHelper());
        a.K(this);
        DensityUtils.init(getApplicationContext());
    }
}
