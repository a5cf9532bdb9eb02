/*
 * Checks in the background whether the server offers a newer app version and then, on the UI
 * thread, offers or enforces the update. doInBackground reads the local version code, fetches and
 * parses the remote description into the updataInfo field, and returns true only when the remote
 * version is higher. handleResult then picks the forced or the optional dialog from its install
 * flag, and either dialog's confirm button starts downloadApk. downloadApk downloads on a separate
 * thread behind a progress dialog, then installs the file. A from value of "more" marks a check
 * that supplied versionView, whose clickability is restored when the flow ends.
 */
package com.quaretor.appupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quaretor.activity.HomeActivity;
import com.quaretor.net.ConnectionNet;
import com.quaretor.service.UpdataInfoParser;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.AppUtil;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;

import java.io.File;
import java.io.InputStream;

/**
 * 检查版本更新
 */
public class CheckAppUpdateService extends AsyncTask<Void, Void, Boolean> {
    /**
     * Filled by fetchUpdataInfo on the background thread and read later by handleResult and the
     * download thread.
     */
    private UpdataInfo updataInfo;
    private Context context;
    /**
     * Compared with "more" in several places, so it must not be null; "more" also requires
     * versionView, which only the first constructor sets.
     */
    private String from;
    private LinearLayout versionView;
    private String bizUpgrade;
    /**
     * Set only when no newer version is found and from is "more"; it triggers the up-to-date
     * toast.
     */
    private boolean isLatest = false;
    private Toast toast;

    public CheckAppUpdateService(Context context, String more, LinearLayout version_num) {
        this.context = context;
        this.from = more;
        this.versionView = version_num;
    }

    /**
     * Leaves versionView null, so it suits only a from value other than "more".
     */
    public CheckAppUpdateService(Context context, String more, String bizUpgrade) {
        this.context = context;
        this.from = more;
        this.bizUpgrade = bizUpgrade;
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        boolean flag = false;
        try {
            int version = AppUtil.getVersionCode(this.context);
            updataInfo = fetchUpdataInfo();

            if (updataInfo != null) MyLog.e("JM","版本号："+updataInfo.getVersion()+"==== 下载地址："+updataInfo.getUrl()+"*********** 是否强制更新："+updataInfo.getisInstall() );
            if (updataInfo != null) MyLog.e("JM","本地版本号："+version+"=====服务器地址："+updataInfo.getVersion());
            // Example: local 11 with remote 12 gives true; remote 11, or a fetch that returned
            // null, gives false.
            if (updataInfo != null && updataInfo.getVersion() > version) {
                flag = true;
            } else {
                if (from.equals("more")) {
                    isLatest = true;
                }
            }
        } catch (Exception e) {
            // 异常处理

            e.printStackTrace();
        }
        return flag;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    /**
     * Runs on the UI thread through onPostExecute. The install flag must be exactly the string
     * "true" to force the update; any other value, null included, gets the optional dialog.
     */
    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            if ("true".equals(updataInfo.getisInstall())) {
                showForceUpdateDialog();
            } else {
                showUpdateDialog();
            }
        } else {
            if (!isLatest) {
                if (!"1".equals(bizUpgrade)) {

                }
            }
        }
        if (isLatest) {
            // The toast is built and shown at most once per task instance, and an AsyncTask runs
            // only once.
            if (toast == null) {
                toast = Toast.makeText(context, "当前版本为最新", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (from.equals("more")) {
                versionView.setClickable(true);
            }
        }
    }

    /**
     * On a network or parse failure the exception is logged and the field's current value is
     * returned, which is null for a fresh task.
     */
    private UpdataInfo fetchUpdataInfo() {
        MyLog.i("JM","获取版本信息数据！！！！");

        try {
            String path = "https://www.updates.example/version.xml";
            InputStream is = ConnectionNet.getRequest(path);
            updataInfo = UpdataInfoParser.getUpdataInfo(is);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return updataInfo;
    }


    /**
     * Not cancelable, so the user must pick a button; cancelling only closes it and re-enables
     * versionView when from is "more".
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setTitle("版本升级");
        builer.setCancelable(false);
        builer.setMessage("检测到最新版本，请及时更新！");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download starts only if CommonUtil.isAvaiableSpace(10) reports room;
                // otherwise a long toast is shown and nothing else happens.
                if (CommonUtil.isAvaiableSpace(10)) {
                    downloadApk();
                } else {
                    Toast toast = Toast.makeText(context, "手机空间不足", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (from.equals("more")) {
                    versionView.setClickable(true);
                }
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /**
     * Same layout as showUpdateDialog, but declining does not just dismiss: it calls
     * ActivityManager.getInstance().exit().
     */
    protected void showForceUpdateDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setTitle("版本升级");
        builer.setCancelable(false);
        builer.setMessage("检测到最新版本，请及时更新！");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (CommonUtil.isAvaiableSpace(10)) {
                    downloadApk();
                } else {
                    Toast toast = Toast.makeText(context, "手机空间不足", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (from.equals("more")) {
                    versionView.setClickable(true);
                }
                ActivityManager.getInstance().exit();
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    /**
     * The progress dialog is non-cancelable and is passed to DownLoadManager.getFileFromServer, so
     * it stays up until the thread dismisses it on success or failure.
     */
    protected void downloadApk() {
        final ProgressDialog pd; // 进度条对话框
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(false);
        pd.setMessage("正在下载更新");
        pd.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs on this worker thread, not the UI thread, and yields the file
                    // downloaded from updataInfo's URL.
                    File file = DownLoadManager.getFileFromServer(updataInfo.getUrl(), pd);
                    MyLog.d("JM", updataInfo.getUrl());
                    MyLog.d("JM", "下载完成\n" + "下载路径为：" + Environment.getExternalStorageDirectory() + "/hdb/hbd.apk");
                    if (from.equals("more")) {
                        versionView.setClickable(true);
                    }
                    // Permissions are set on the fixed external-storage path logged above; after a
                    // one-second pause the returned file goes to the installer.
                    AppUtil.setPermission(Environment.getExternalStorageDirectory() + "/hdb/hbd.apk");
                    sleep(1000L);
                    AppUtil.installApk(context, file);
                    // The next step clears HomeActivity's reference to this task, so context must
                    // be a HomeActivity. Any exception in this block, that cast included, lands in
                    // the catch, which also dismisses the progress dialog.
                    pd.dismiss();
                    ((HomeActivity) context).checkAppUpdateService = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }
}
