/*
 * Hosts the three bottom tabs and, on start, asks the server whether an app update exists. The tab
 * items are added in the same order as the fragments list, so tab index i shows fragments.get(i).
 * The LAUNCH_PAGE extra picks the starting tab both on creation and, through onNewIntent, when an
 * existing instance is reused. The update check flows from checkVersion to onVersionResponse to
 * showUpdateDialog, and onDestroy cancels all update-checker missions.
 */
package com.bravinia.vsdj.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.veldanor.lib_common_module.widget.bottombarlayout.BottomBarItem;
import com.veldanor.lib_common_module.widget.bottombarlayout.BottomBarLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.VersionEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.match.fragments.MatchFragment;
import com.bravinia.vsdj.ui.news.fragments.NewsFragment;
import com.bravinia.vsdj.ui.user.fragments.MineFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity implements BottomBarLayout.OnTabCheckListener {

    /**
     * Built once per activity instance; Arrays.asList gives a fixed-size list, and its order must
     * match the addItem calls in initData.
     */
    private List<Fragment> fragments = Arrays.asList(
            MatchFragment.newInstance(),
            NewsFragment.newInstance(),
            MineFragment.newInstance());

    @BindView(R.id.bottom_bar_layout)
    BottomBarLayout mBottomBarLayout;

    /**
     * The two flags make an existing MainActivity in the task receive this intent through
     * onNewIntent, with the activities above it cleared, instead of a new instance being started.
     */
    public static Intent createLaunchIntent(Context context, String homeTab) {
        return new Intent(context, MainActivity.class)
                .putExtra("LAUNCH_PAGE", homeTab)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Only the value NEWS_FRAGMENT selects tab 1; a missing extra or any other value keeps tab
        // 0.
        int checkedIndex = 0;
        if ("NEWS_FRAGMENT".equals(getIntent().getStringExtra("LAUNCH_PAGE"))) {
            checkedIndex = 1;
        }

        BottomBarLayout.Builder match = new BottomBarLayout.Builder()
                .setTitle(getString(R.string.match))
                .setNormalColor(getResources().getColor(R.color.colorPrimaryThin))
                .setCheckedColor(getResources().getColor(R.color.colorAccent))
                .setNormalIcon(R.drawable.ic_match_tab_normal)
                .setCheckedIcon(R.drawable.ic_match_tab_checked);
        BottomBarLayout.Builder news = new BottomBarLayout.Builder()
                .setTitle(getString(R.string.news))
                .setNormalColor(getResources().getColor(R.color.colorPrimaryThin))
                .setCheckedColor(getResources().getColor(R.color.colorAccent))
                .setNormalIcon(R.drawable.ic_news_tab_normal)
                .setCheckedIcon(R.drawable.ic_news_tab_checked);
        BottomBarLayout.Builder mine = new BottomBarLayout.Builder()
                .setTitle(getString(R.string.mine))
                .setNormalColor(getResources().getColor(R.color.colorPrimaryThin))
                .setCheckedColor(getResources().getColor(R.color.colorAccent))
                .setNormalIcon(R.drawable.ic_mine_tab_normal)
                .setCheckedIcon(R.drawable.ic_mine_tab_checked);

        mBottomBarLayout.addItem(match);
        mBottomBarLayout.addItem(news);
        mBottomBarLayout.addItem(mine);

        mBottomBarLayout.setOnTabCheckListener(this);
        mBottomBarLayout.setCurrentItem(checkedIndex);

        setRongUserInfo();

        checkVersion();
    }

    /**
     * Does not call the superclass, so the default saving of view and fragment state into outState
     * is skipped.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Adds the chosen fragment to container_layout only the first time it is shown. In the same
     * transaction it shows that fragment and hides every other fragment in the list, so for index
     * 2 the match and news fragments are hidden, not removed.
     */
    @Override
    public void onTabChecked(BottomBarItem tab, int index) {
        Fragment showFragment = fragments.get(index);
        if (showFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!showFragment.isAdded()) {
                transaction.add(R.id.container_layout, showFragment);
            }

            for (Fragment fragment : fragments) {
                if (fragment == showFragment) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            transaction.commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String launchFragment = intent.getStringExtra("LAUNCH_PAGE");
            // Any extra other than NEWS_FRAGMENT, including none, returns to tab 0, so a reused
            // instance can land on tab 0 even if another tab was showing.
            mBottomBarLayout.setCurrentItem("NEWS_FRAGMENT".equals(launchFragment) ? 1 : 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AllenVersionChecker.getInstance().cancelAllMission();
    }

    /**
     * Registers the cached user id, nickname and avatar URI with the chat SDK, but only when an
     * avatar is stored; without one, nothing is set.
     */
    private void setRongUserInfo() {

        if (UserPrefs.getInstance().getAvatar() != null) {
            Uri uri = Uri.parse(UserPrefs.getInstance().getAvatar());

            RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserPrefs.getInstance().getUserId(),
                    UserPrefs.getInstance().getNickname(),
                    uri));
        }

    }

    /**
     * Sends the fixed arguments 1 and 1.2.0 and routes the response to onVersionResponse, which
     * casts its data to VersionEntity and passes it on.
     */
    public void checkVersion() {
        ApiClient.getInstance().getAppUpdate(1, "1.2.0")
                .compose(RequestTransformers.withCallback(null))
                .subscribe(this::onVersionResponse);
    }

    private void onVersionResponse(BasicResponseEntity entity) throws Exception {
        VersionEntity versionEntity = (VersionEntity) entity.getData();
        showUpdateDialog(versionEntity);
    }

    public void showUpdateDialog(VersionEntity versionEntity) {
        // A null entity, or one whose update flag is false, shows nothing.
        if (versionEntity != null && versionEntity.isUpdate()) {
            UIData uiData = UIData.create();
            uiData.setTitle(getString(R.string.common_app_upgrade));
            uiData.setDownloadUrl(versionEntity.getDownload_url());
            uiData.setContent(versionEntity.getContent());
            DownloadBuilder builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(uiData);
            builder.setSilentDownload(false);
            builder.setForceRedownload(true);
            builder.setDirectDownload(false);
            builder.setShowNotification(false);
            builder.setShowDownloadingDialog(true);
            builder.setShowDownloadFailDialog(true);

            // The APK goes into the app's external Downloads directory. A trailing slash is added
            // so the name below is appended as a file; a version_name of 2.1 gives the app_name
            // string plus _2.1.
            builder.setDownloadAPKPath(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/");

            builder.setApkName(getString(R.string.app_name) + "_" + versionEntity.getVersion_name());

            if (versionEntity.isForce()) {
                builder.setForceUpdateListener(this::onBackPressed);
            }

            // new_version must be a decimal integer string; parseInt throws NumberFormatException
            // for anything else, for example 1.3.0.
            builder.setNewestVersionCode(Integer.parseInt(versionEntity.getNew_version()));
            builder.setOnCancelListener(MainActivity::onUpdateCancelled);
            builder.executeMission(this);
        }
    }

    private static void onUpdateCancelled() {

    }

}
