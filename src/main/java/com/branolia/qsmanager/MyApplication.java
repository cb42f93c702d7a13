/*
 * Sets up process-wide tools once at app start, before any activity runs. It configures the Logger
 * output first, then initializes DBFlow, Stetho debugging and Bugly crash reporting.
 */
package com.branolia.qsmanager;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化logger
        Logger.init("zdy")                 // default tag : PRETTYLOGGER or use just init()
                .methodCount(3)            // default 2
                .hideThreadInfo()          // default shown
                .logLevel(LogLevel.FULL)   // default LogLevel.FULL
                .methodOffset(1);          // default 0
        //初始化dbFlow
        FlowManager.init(this);
        //初始化db调试
        Stetho.initializeWithDefaults(this);
        // Passes Constant.DEBUG as the debug-mode flag, so crash reporting follows the same switch
        // that picks BASE_URL_1.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", Constant.DEBUG);

    }
}
