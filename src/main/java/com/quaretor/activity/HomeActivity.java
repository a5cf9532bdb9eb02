/*
 * The main screen: a bottom radio group swaps five fragments, each created on its first use, into
 * one container, and the activity runs startup tasks driven by intent extras. onCreate reads the
 * "type", "localtion" and "bizUpgrade" extras to open login, pick the first tab, and either show a
 * maintenance dialog or fetch verification info, whose reply arrives in onSuccess or onError.
 * Storage permission decides whether an update-check task starts in onResume or only after
 * PermissionsActivity returns with request code 4; on denial a worker thread fetches version info
 * and posts a dialog back to the UI thread. A small permission helper keeps allow and deny
 * callbacks by request code and runs them from onRequestPermissionsResult; it is used to add a
 * helper contact when the contact scan finds none.
 */
package com.quaretor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quaretor.R;
import com.quaretor.activity.Entrance.bean.OpenAccount;
import com.quaretor.appupdate.CheckAppUpdateService;
import com.quaretor.appupdate.DownLoadManager;
import com.quaretor.appupdate.UpdataInfo;
import com.quaretor.fragment.BorrowFragment;
import com.quaretor.fragment.HomeFragment1;
import com.quaretor.fragment.MineFragment;
import com.quaretor.fragment.MoreFindFragment;
import com.quaretor.fragment.OneInvestmentFragment;
import com.quaretor.modal.UerVerifyInfo;
import com.quaretor.push.MessageReceiver;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.service.UserInfoService;
import com.quaretor.util.ActivityManager;
import com.quaretor.util.AppUtil;
import com.quaretor.util.DialogUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.YouMeng;
import com.quaretor.view.UpDateCashAccountDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName HomeActivity
 * @Description 主界面activity
 */
public class HomeActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener, RequestListener {

    /**
     * Its listener is this activity, so checking any button calls onCheckedChanged, which shows
     * the matching fragment.
     */
    private RadioGroup radioGroup;
    // 底部的5个按钮
    public RadioButton rb_home, rb_invest, rb_mine, rb_morefind;
    private RadioButton rb_borrow;

    private FragmentManager fragmentManager;
    /**
     * Each fragment field starts null, is created on the first tap of its tab and is reused on
     * later taps.
     */
    private HomeFragment1 homeFragment;
    public OneInvestmentFragment oneInvestmentFragment;
    private BorrowFragment borrowFragment;
    private MineFragment mineFragment;
    private MoreFindFragment moreFindFragment;
    /**
     * Value of the "localtion" extra. Only "homeActivity" selects the invest tab; any other
     * non-empty value leaves every tab unchecked in onCreate.
     */
    private String location;
    /**
     * Set by showUpDateCashAccount. dismissCashAccountDialog dereferences it without a null check,
     * so it may only be called after that dialog has been shown.
     */
    private UpDateCashAccountDialog cashAccountDialog;
    private UerVerifyInfo userVerifyInfo;
    /**
     * Non-null while an update check started in this foreground session exists. onPause cancels it
     * and sets it to null, so the next onResume can start a fresh check.
     */
    public CheckAppUpdateService checkAppUpdateService;
    /**
     * Installed version code. It is filled only in the permission-denied branch of
     * onActivityResult, just before the worker thread starts, and stays 0 if nothing has filled it
     * yet.
     */
    private int versionCode;
    private MyUpDataRunnable updateRunnable;
    private Thread updateThread;

	/*bizUpgrade为2时跳转和更新账户都弹出；
    bizUpgrade为1时跳转提示维护；
    bizUpgrade等于其他或为空时正常跳转*/
    private String bizUpgrade;
    private String pageType;
    /**
     * Static, so it is shared by all instances. The only write in this class is in onPause, which
     * sets it to false.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.hbd.MESSAGE_RECEIVED_ACTION";
    private MessageReceiver messageReceiver;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means no such
     * press yet.
     */
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);
        if (cashAccountDialog != null) {
            cashAccountDialog.dismiss();
            cashAccountDialog = null;
        }
        // Must run before any radio button is checked below, because rb_home and rb_invest are
        // assigned there.
        initViews();
        registerMessageReceiver();
        checkNetwork();
        pageType = getIntent().getStringExtra("type");
        location = getIntent().getStringExtra("localtion");
        if (pageType != null && pageType.equals("go_login")) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Must be set before the setChecked calls below: checking a button fires onCheckedChanged,
        // then showFragment, which uses fragmentManager.
        fragmentManager = getSupportFragmentManager();
        // Example: "homeActivity" selects the invest tab, null or "" selects the home tab, and
        // "abc" selects nothing.
        if (location != null && !"".equals(location)) {
            if ("homeActivity".equals(location)) {
                rb_invest.setChecked(true);
            }
        } else {
            rb_home.setChecked(true);
        }
        bizUpgrade = getIntent().getStringExtra("bizUpgrade");
        // "1" shows the maintenance dialog. "2" for a logged-in user requests verification info,
        // and onSuccess may then show the cash-account dialog. Any other value does nothing here.
        if ("1".equals(bizUpgrade)) {
            showPlatformUpgrade();
        } else if ("2".equals(bizUpgrade)) {
            if (UserInfoService.getLoginState(this)) {
                RequestData.getuserVerify(this, this);
            }
        }
        // PermissionsActivity opens only when both storage permissions are missing; its result
        // comes back to onActivityResult under request code 4.
        if (!AppUtil.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&  !AppUtil.checkPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)){
            Intent intent = new Intent(this,
                    PermissionsActivity.class);
            intent.putExtra("key_permission_array",
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            intent.putExtra("key_always_message",getString(R.string.store_always_message));
            startActivityForResult(intent, 4);
        }

    }


    @Override
    protected void onResume() {
        YouMeng.onResume(this);
        // The check starts only when both storage permissions are held. The null test stops a
        // second task from starting on a repeat resume with no pause in between.
        if (AppUtil.checkPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && AppUtil.checkPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (checkAppUpdateService == null) {
                checkAppUpdateService = new CheckAppUpdateService(this, "home",
                        bizUpgrade);
                checkAppUpdateService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        new Void[0]);
            }
        }

        super.onResume();
    }

    /**
     * Asks the system for the single top running task and returns true when that task's top
     * activity belongs to a package other than the second argument's. An empty task list gives
     * false, and the second argument is used only for its package name.
     */
    public static boolean isApplicationBroughtToBackground(final Context context, Context activityName) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(activityName.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a dialog that can't be cancelled. Close only dismisses it; upgrade shows a loading
     * indicator and sends the request, and onSuccess or onError later dismisses the indicator.
     */
    public void showUpDateCashAccount() {
        cashAccountDialog = new UpDateCashAccountDialog(this,
                getString(R.string.updatecashaccount_title), getString(R.string.updatecashaccount_titlecontent),
                getString(R.string.updatecashaccount_userknow), getString(R.string.updatecashaccount_userknowcontent),
                false, "点击升级资金账户");
        cashAccountDialog.setCancelable(false);
        cashAccountDialog.show();
        cashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
            @Override
            public void closeDialog(View view) {
                cashAccountDialog.dismiss();
            }

            @Override
            public void startUpDateAccount(View view) {
                DialogUtil.showLoading(HomeActivity.this, "加载中,请稍等!");
                RequestData.getUpDateCashAccount(HomeActivity.this, HomeActivity.this);

            }

        });
    }

    public void dismissCashAccountDialog() {
        cashAccountDialog.dismiss();
    }

    /**
     * Uses a final local rather than the field so the listener can reach the dialog. Both buttons
     * only dismiss it.
     */
    public void showPlatformUpgrade() {
        final UpDateCashAccountDialog upDateCashAccountDialog = new UpDateCashAccountDialog(this,
                getString(R.string.platforupgrade_title), getString(R.string.platforupgrade_content),
                "", "", true,
                "确定");
        upDateCashAccountDialog.setCancelable(false);
        upDateCashAccountDialog.show();
        upDateCashAccountDialog.setClicklistener(new UpDateCashAccountDialog.ClickListener() {
            @Override
            public void closeDialog(View view) {
                upDateCashAccountDialog.dismiss();
            }

            @Override
            public void startUpDateAccount(View view) {
                upDateCashAccountDialog.dismiss();
            }

        });
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this);
        isForeground = false;
        super.onPause();
        // cancel(true) lets a running task be interrupted; clearing the field lets onResume start
        // a new check.
        if (checkAppUpdateService != null) {
            checkAppUpdateService.cancel(true);
            checkAppUpdateService = null;
        }
        // Only the reference is dropped. A thread that has already started runs to its end, and a
        // later denied result may start another.
        if (updateThread != null) {
            updateThread = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered through registerMessageReceiver.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        if (updateRunnable != null) {
            updateRunnable = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        radioGroup = (RadioGroup) this.findViewById(R.id.radiogroup);
        radioGroup.setOnCheckedChangeListener(this);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_invest = (RadioButton) findViewById(R.id.rb_invest);
        rb_borrow = (RadioButton) findViewById(R.id.rb_borrow);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);
        rb_morefind = (RadioButton) findViewById(R.id.rb_morefind);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.rb_home:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment1();
                }
                showFragment(homeFragment);
                break;
            case R.id.rb_invest:
                if (oneInvestmentFragment == null) {
                    oneInvestmentFragment = new OneInvestmentFragment();
                }
                showFragment(oneInvestmentFragment);
                break;
            case R.id.rb_borrow:
                if (borrowFragment == null) {
                    borrowFragment = new BorrowFragment();
                }
                showFragment(borrowFragment);
                break;
            case R.id.rb_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                showFragment(mineFragment);
                break;
            case R.id.rb_morefind:
                if (moreFindFragment == null) {
                    moreFindFragment = new MoreFindFragment();
                }
                showFragment(moreFindFragment);
                break;
            default:
                break;
        }
    }

    /**
     * A fragment that isn't added replaces whatever fills the container, and the change is pushed
     * onto the back stack. commitAllowingStateLoss lets the commit go ahead after state is saved,
     * and any exception is ignored. Example: home to invest replaces home, so home is no longer
     * added; tapping home again replaces once more, adding another back-stack entry each time.
     */
    private void showFragment(Fragment newFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //如果之前没有添加过
        if (!newFragment.isAdded()) {
            try {
                transaction.replace(R.id.container, newFragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                // 提交失败时忽略
            }
        } else {
            // An already-added fragment, such as the current tab tapped again, goes here instead
            // of being replaced.
            transaction.show(newFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 4 is the PermissionsActivity request from onCreate and from the update handler's
        // dialog. Granted starts the update task if none exists; denied reads the version code and
        // starts a single worker thread.
        switch (requestCode) {
            case 4:
                switch (resultCode) {
                    case PermissionsActivity.PERMISSIONS_GRANTED:
                        if (checkAppUpdateService == null) {
                            checkAppUpdateService = new CheckAppUpdateService(this, "home",
                                    bizUpgrade);
                            checkAppUpdateService.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                    new Void[0]);
                        }
                        break;
                    case PermissionsActivity.PERMISSIONS_DENIED:
                        try {
                            // Read before the thread starts so the runnable can compare against
                            // the installed version. If the lookup throws, the previous value
                            // stays, which is 0 at first.
                            versionCode = AppUtil.getVersionCode(this);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (updateRunnable == null) {
                            updateRunnable = new MyUpDataRunnable();
                        }
                        if (updateThread == null) {
                            updateThread = new Thread(updateRunnable);
                            updateThread.start();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The cast expects msg.obj to be an UpdataInfo or null. The dialog can't be cancelled: confirm
     * reopens PermissionsActivity with code 4, and cancel closes the dialog.
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            final UpdataInfo updataInfo = (UpdataInfo) msg.obj;
            if (updataInfo != null && updataInfo.getVersion() < versionCode) {
                AlertDialog.Builder builer = new AlertDialog.Builder(HomeActivity.this,
                        R.style.dialog_custom);
                builer.setTitle("版本升级授权");
                builer.setCancelable(false);
                builer.setMessage("检测到最新版本，需要您及时授权!");
                builer.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(HomeActivity.this,
                                        PermissionsActivity.class);
                                intent.putExtra("key_permission_array",
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                                startActivityForResult(intent, 4);
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The flag is compared as the string "true". With null or any
                                // other value, cancel only closes the dialog; with "true" it calls
                                // ActivityManager.getInstance().exit().
                                if (updataInfo.getisInstall() != null
                                        && "true".equals(updataInfo
                                        .getisInstall())) {
                                    ActivityManager.getInstance()
                                            .exit();
                                }
                            }
                        });
                AlertDialog dialog = builer.create();
                dialog.show();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the worker thread started in onActivityResult, so DownLoadManager.getVersion is
     * called off the UI thread and the dialog is posted back with runOnUiThread.
     */
    class MyUpDataRunnable implements Runnable {
        @Override
        public void run() {
            final UpdataInfo updataInfo = DownLoadManager.getVersion();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Strictly greater: a server version of 12 against an installed 11 shows the
                    // dialog, while 11 against 11 shows nothing.
                    if (updataInfo != null && updataInfo.getVersion() > versionCode) {
                        DialogUtil.showPermissionDialog(HomeActivity.this, "版本升级授权",
                                "检测到最新版本，需要您及时授权!",updataInfo);
                    }
                }
            });
        }
    }

    /**
     * Result of the most recent GetContact scan; it is false when the cursor is null.
     */
    public boolean helperContactFound;

    /**
     * Reads every contact name and ends with helperContactFound true if any collected name is
     * "客服助手". When none is found, it asks for WRITE_CONTACTS under request code 6 and inserts the
     * contact once that permission is granted.
     */
    public void GetContact() {
        Cursor cursor = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // 接下来的逻辑 就和获取系统的联系人一样了
        if (cursor != null) {
            // 从头开始遍历
            while (cursor.moveToNext()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                MyLog.i("JM", "ContactsContract.Contacts的id:" + contactId);
                // 取联系人的名字
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // Each name is appended, then the whole list is rescanned. So helperContactFound
                // ends true once any name read so far equals "客服助手". contactNames is a field and
                // is never cleared, so names from earlier calls stay in it.
                contactNames.add(contactName);
                for (int i = 0; i < contactNames.size(); i++) {
                    if (contactNames.get(i).equals("客服助手")) {
                        helperContactFound = true;
                        break;
                    } else {
                        helperContactFound = false;
                    }
                }
            }
        } else {
            helperContactFound = false;
        }
        // 记得要把cursor给close掉
        if (cursor != null) {
            cursor.close();
        }
        // When no helper contact was found, a deny result only logs.
        if (!helperContactFound) {
            requestPermission(6, Manifest.permission.WRITE_CONTACTS, new Runnable() {
                @Override
                public void run() {
                    insertContact();
                    MyLog.i("JM", "添加联系人操作!!!");
                }
            }, new Runnable() {
                @Override
                public void run() {
                    MyLog.i("JM", "拒绝请求写入权限!");
                    MyLog.e("JM", "拒绝请求写入权限!!!!!!");

                }
            });

        }
    }

    /**
     * Raw list of display names that keeps growing across GetContact calls.
     */
    List contactNames = new ArrayList();

    // 插入一个联系人需要操作 ContactsContract.RawContacts 、ContactsContract.Data这两张表
    public void insertContact() {
        try {
            ContentValues values = new ContentValues();
            // 首先向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
            ContentResolver resolver = getContentResolver();
            Uri uri = Uri.parse(ContactsContract.RawContacts.CONTENT_URI + "");
            // parseId takes the numeric id at the end of the returned URI. If insert returns null,
            // the exception is caught below.
            long rawContactId = ContentUris.parseId(resolver.insert(uri, values));
            values.clear();
            // 往data表中插入姓名数据
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/name");
            // In StructuredName, DATA2 is the given-name column.
            values.put(ContactsContract.CommonDataKinds.StructuredName.DATA2, "客服助手");
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();
            // 往data表中插入电话数据
            values.put(android.provider.ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/phone_v2");
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "010-55501234");
            values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();
            // 往data表中插入邮箱数据
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/email_v2");
            values.put(ContactsContract.CommonDataKinds.Email.DATA, "serve@mail.example");
            values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
            resolver.insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();

            Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon);
            //图像转二进制流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the bytes.
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] photo = baos.toByteArray();//字节数组

            //DATA15为系统预留，专用来存储二进制流
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/photo");
            values.put(ContactsContract.CommonDataKinds.Photo.PHOTO, photo);//图像资源存入并执行插入
            getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both maps are keyed by request code. A later request with the same code overwrites the
     * stored callbacks, and no entry is ever removed.
     */
    private Map<Integer, Runnable> allowRunnables = new HashMap<Integer, Runnable>();
    private Map<Integer, Runnable> disallowRunnables = new HashMap<Integer, Runnable>();

    /**
     * A null allow callback throws. Below Android M, or when the permission is already held, the
     * allow callback runs at once on the caller's thread; otherwise the system is asked and the
     * callbacks wait for onRequestPermissionsResult.
     */
    protected void requestPermission(int requestCode, String permission, Runnable allowableRunnable, Runnable disallowableRunnable) {
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowRunnables.put(requestCode, allowableRunnable);
        if (disallowableRunnable != null) {
            disallowRunnables.put(requestCode, disallowableRunnable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission},
                        requestCode);
            } else {
                allowableRunnable.run();
            }
        } else {
            allowableRunnable.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which can come from an interrupted request, runs neither
        // callback.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is checked, which matches requestPermission asking for exactly one
        // permission.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Runnable allowRun = allowRunnables.get(requestCode);
            if (allowRun != null) {
                allowRun.run();
            }
        } else {
            Runnable disallowRun = disallowRunnables.get(requestCode);
            if (disallowRun != null) {
                disallowRun.run();
            }
        }
    }

    /**
     * Returning true consumes the back key, so the default finish never runs. Example: a press at
     * 10000 ms stores the time and shows a toast; a press at 11500 ms (1500 apart) closes the
     * activities, while one at 12000 ms (2000 apart) stores a new time and shows the toast again.
     * The lastBackTime check makes the very first press always show the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean share = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((lastBackTime != 0) && (System.currentTimeMillis() - lastBackTime < 1800L)) {
                ActivityManager.getInstance().closeActivitys();
            } else {
                lastBackTime = System.currentTimeMillis();
                toastLong("再按一次退出程序");
            }
            share = true;
        } else {
            share = super.onKeyDown(keyCode, event);
        }
        return share;
    }

    /**
     * Registers at runtime for MESSAGE_RECEIVED_ACTION with system-high priority, which affects
     * its order among receivers of ordered broadcasts. onDestroy must unregister it.
     */
    public void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(messageReceiver, filter);
    }

    /**
     * Only shows a toast when no network is available; startup continues either way.
     */
    private void checkNetwork() {
        if (!NetworkInfoUtil.isAvailable(this)) {
            toastLong("请确认网络已连接");
        }
    }


    @Override
    public void onSuccess(RequestData.Action method, Object obj) {

        switch (method) {
            case UpDateCashAccount:
                // The loading indicator is dismissed only when the reply really is an OpenAccount.
                // A result code of 0 opens WebActivity with the account data; any other code shows
                // the server's result info.
                if (obj != null && obj instanceof OpenAccount) {
                    DialogUtil.dismisLoading();
                    OpenAccount openAccount = (OpenAccount) obj;
                    if (openAccount.getBody().getResultcode() == 0) {
                        Intent intent = new Intent(HomeActivity.this, WebActivity.class);
                        intent.putExtra("title", "开户");
                        intent.putExtra("from", 4);
                        // Uses the same misspelled extra name that onCreate reads.
                        intent.putExtra("localtion","homeActivity");
                        intent.putExtra("openAccountInfo", openAccount);
                        startActivity(intent);
                    } else {
                        toastLong(openAccount.getBody().getResultinfo());
                    }
                }
                break;
            case UerVerifyInfo:
                if (obj != null && obj instanceof UerVerifyInfo) {
                    userVerifyInfo = (UerVerifyInfo) obj;
                    // Only an ACTIVATED value of "0" shows the cash-account dialog; null, empty or
                    // any other value does nothing. The "0".equals test alone would already reject
                    // null and empty.
                    if (userVerifyInfo.getBody().getCurrUser().getACTIVATED() != null && !"".equals(userVerifyInfo.getBody().getCurrUser().getACTIVATED()) && "0".equals(userVerifyInfo.getBody().getCurrUser().getACTIVATED())) {
                        showUpDateCashAccount();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object statusCode) {
        // Only a failed cash-account upgrade is handled; a failed verification request is silently
        // ignored.
        if (method == RequestData.Action.UpDateCashAccount) {
            DialogUtil.dismisLoading();
            toastLong("请求失败,请稍后重试");
        }
    }
}
