/*
 * Checks whether a package is installed and, if not, offers to open its app store page.
 * isAppInstalled scans the installed package list. showInstallDialog asks the user and, on
 * confirm, hands off to openAppMarket, which shows a toast instead when no store can open the
 * link.
 */
package com.veldanor.lib_common_module.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class AppInstallUtils {


    /**
     * 檢查手機上是否安裝了指定的軟體
     *
     * @param packageName 應用包名
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Each call queries every installed package (flags 0) and matches names exactly, so the
        // cost is a full package query every time.
        PackageManager packageManager = context.getPackageManager();
        //獲取手機所有應用包名信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //創建一個存儲包名信息的列表
        List<String> appList = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                appList.add(pinfo.get(i).packageName);
            }
        }
        //是否安裝
        return appList.contains(packageName);
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     */
    public static void openAppMarket(Context context, String appPkg) {
        try {
            // The market scheme is handled by whatever store app is present. With none,
            // startActivity throws and the catch below shows a toast rather than letting the
            // exception escape.
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "手机暂未安装应用商店.清先安装应用商店", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void showInstallDialog(Context context, String appPkg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);  //先得到建造器
        builder.setTitle("提示");  //设置标题
        builder.setMessage("该应用尚未安装,是否进行下载安装?"); //设置内容
        builder.setNegativeButton("否", (dialog, which) -> dialog.dismiss());  //设置取消按钮
        // Confirming dismisses the dialog and then calls openAppMarket with the same package name,
        // so a missing store still ends in the toast.
        builder.setPositiveButton("是", (dialog, which) -> {
            //设置确定按钮
            dialog.dismiss();
            //启用一下上面的方法,到应用商店下载该应用
            AppInstallUtils.openAppMarket(context, appPkg);
        });
        //参数都设置完成了，创建并显示出来
        builder.show();
    }

}
