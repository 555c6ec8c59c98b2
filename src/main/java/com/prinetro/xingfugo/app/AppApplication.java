/*
 * Application entry point that sets up process-wide services once, in onCreate, and exposes itself
 * as a static singleton. It wires network requests to the login session through HeaderInterceptor
 * and a token-invalid callback. That callback sends the user to the login screen, removes the push
 * alias, stops push and clears the stored account in AppSession. It also sets shared styling for
 * every pull-to-refresh header, and it turns on statistics and crash reporting.
 */
package com.prinetro.xingfugo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.prinetro.baselib.ActivityStack;
import com.prinetro.baselib.base.SimpleActivity;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalRefreshHeader;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.jpush.TagAliasHelper;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;

public class AppApplication extends MultiDexApplication {

    private static AppApplication instance;

    public static AppApplication getInstance() {

        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Set before any other init step so that getInstance, getAppContext and the token
        // callback, which uses this field, never see null once onCreate has run.
        instance = this;

        //工具类
        AppContextHolder.init(this);

        initPush();

        initLogger();

        // 全局监听登录和token失效
        initAccountListeners();

        //刷新列表头部
        initRefreshHeader();

        //百度统计
        initStatService();

        //腾讯-bugly
        initCrashReport();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the init code
        // that follows.
        MultiDex.install(this);
    }

    private void initStatService() {
        // The app version name is passed as the statistics channel, so reports are grouped by
        // release.
        String version = SystemUtils.getAppVersionName();
        StatService.setAppChannel(this, version, true);
        StatService.autoTrace(this, true, false);
    }

    /**
     * 腾讯-bugly
     */
    private void initCrashReport() {
        //appId,appKey需要到每个项目管理页的具体设置里去找
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    private void initAccountListeners() {
        RequestManager.addInterceptor(new HeaderInterceptor());
        // Callback run when a request reports an invalid token; the code and message are ignored,
        // and each step below runs whether or not a login page was opened.
        RequestManager.setTokenInvalidListener(
                (code, message) -> {
                    ActivityStack s = ActivityStack.getInstance();
                    Activity ac = s.currentActivity();
                    // With no current activity, or when the login page is already on top, no new
                    // login screen is started.
                    if (ac != null) {
                        if (!(ac instanceof LoginActivity)) {
                            //跳转登录页面
                            Intent intent = new Intent(ac, LoginActivity.class);
                            ac.startActivity(intent);
                            for (SimpleActivity activity : s.getActivityList()) {
                                if (activity instanceof LoginActivity) {
                                }
                            }
                        }
                    }

                    LoginAccount loginAccount = AppSession.getInstance().getLoginAccount();
                    // AppSession.getLoginAccount never returns null, so this branch runs whenever
                    // push is still active, even for an empty account.
                    if (!JPushInterface.isPushStopped(instance)) {
                        if (loginAccount != null) {
                            //注销成功后要删除alias
                            int sequence = SpUtils.getInt("jpush_alias", 0);
                            TagAliasHelper.TagAliasBean tagAliasBean = new TagAliasHelper.TagAliasBean();
                            tagAliasBean.action = 3;
                            tagAliasBean.alias = loginAccount.getUserId() + "";
                            tagAliasBean.isAliasAction = true;
                            TagAliasHelper.getInstance().applyTagAlias(instance, sequence, tagAliasBean);
                            JPushInterface.stopPush(instance);
                        }
                    }

                    // Clears the cached account and persists null; later getLoginAccount calls
                    // fall back to storage or to a new empty LoginAccount.
                    AppSession.getInstance().setLoginAccount(null);
                });
    }

    private void initPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initLogger() {
        //初始化日志组件配置对象
        PrettyFormatStrategy.Builder configBuilder = PrettyFormatStrategy.newBuilder();
        configBuilder.showThreadInfo(true);
        configBuilder.methodCount(1);
        configBuilder.methodOffset(1);
        //整个应用程序的日志TAG统一设为：xingfugolog
        configBuilder.tag("xingfugolog");
        //生成日志组件配置文件
        PrettyFormatStrategy config = configBuilder.build();
        //将上面自定义的配置传递至日志组件
        Logger.addLogAdapter(new AppLogger(this, config));
    }

    private void initRefreshHeader() {
        // The creator runs for each SmartRefreshLayout that has no header of its own, and it
        // applies this styling before returning a new header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white, R.color.xfxb_text_gray);
            layout.setHeaderHeightPx(getResources().getDimensionPixelSize(R.dimen.refresh_NormalRefreshHeaderHeight));
            // A rate of 0.8 moves the header 80px for a 100px finger drag.
            layout.setDragRate(0.8f);
            layout.setEnableOverScrollBounce(false);
            layout.setEnableOverScrollDrag(false);
            return new NormalRefreshHeader(context);
        });
    }

    /**
     * Depends on onCreate having set instance; calling it earlier throws a NullPointerException.
     */
    public static Context getAppContext() {

        return getInstance().getApplicationContext();
    }
}
