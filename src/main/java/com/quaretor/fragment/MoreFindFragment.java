/*
 * Builds a settings-style menu of five rows and handles taps on them. Each row is a layout found
 * by id and gets a title, optional right-hand text and an icon chosen by its id. Three rows open
 * an activity directly, the disclosure row opens CompanyJianjieActivity with title and url extras,
 * and the version row runs CheckAppUpdateService. If neither storage permission is held, the
 * version tap first starts PermissionsActivity with request code 4, and onActivityResult then
 * starts the same check or makes the row clickable again; versionItem carries the row from onClick
 * to that callback.
 */
package com.quaretor.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.CompanyJianjieActivity;
import com.quaretor.activity.ContactUsActivity;
import com.quaretor.activity.CustomServiceActivity;
import com.quaretor.activity.NoticeActivity;
import com.quaretor.activity.PermissionsActivity;
import com.quaretor.appupdate.CheckAppUpdateService;
import com.quaretor.util.AppUtil;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.YouMeng;

public class MoreFindFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned only when the version row is tapped; onActivityResult uses it, so it must be set
     * before PermissionsActivity returns.
     */
    private LinearLayout versionItem;
    private String versionName;
    /**
     * Overwritten by every setItemIcon call, so after initItems it holds the version row's icon
     * view.
     */
    private ImageView picImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_* attributes are not applied from the container.
        return inflater.inflate(R.layout.fragment_more_find, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view inflated in onCreateView, so the rows are looked up in it.
        initItems(getView());
    }

    private void initItems(View view) {
        setTitleName(view, "更多发现");
        // A failure to read the version is only printed; the rows are still built with whatever
        // versionName holds.
        try {
            versionName = CommonUtil.GetVersion(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addItem(view, R.id.kefu, "客户服务", "");
        addItem(view, R.id.company_msg, "平台公告", "");
        addItem(view, R.id.connection_us, "联系我们", "");
        addItem(view, R.id.about_hbd, "信息披露", "");
        // The only row with right-hand text; its arrow is hidden in addItem.
        addItem(view, R.id.current_version, "当前版本", "当前版本为v"+versionName);
    }

    private void addItem(View view, int id, String title, String desc) {
        // Each id must name a LinearLayout holding more_find_title, more_find_desc,
        // morefind_right_img and more_find_pic children, or the casts and setText calls below
        // fail.
        LinearLayout settingItem = (LinearLayout) view.findViewById(id);
        settingItem.setOnClickListener(this);
        ImageView morefind_right_img= (ImageView) settingItem.findViewById(R.id.morefind_right_img);
        if(id==R.id.current_version){
            // INVISIBLE, unlike GONE, keeps the arrow's space, so this row's texts line up with
            // the other rows.
            morefind_right_img.setVisibility(View.INVISIBLE);
        }
        TextView itemName = (TextView) settingItem.findViewById(R.id.more_find_title);
        itemName.setText(title);
        TextView rightText = (TextView) settingItem.findViewById(R.id.more_find_desc);
        rightText.setText(desc);
        setItemIcon(settingItem,id);
    }

    private void setItemIcon(View view, int id){
        picImage= (ImageView) view.findViewById(R.id.more_find_pic);
        // An id outside these five cases keeps whatever image the layout gives the icon.
        switch (id){
            case R.id.kefu:
                picImage.setImageResource(R.mipmap.kefu_icon);
                break;
            case R.id.company_msg:
                picImage.setImageResource(R.mipmap.notice_icon);
                break;
            case R.id.connection_us:
                picImage.setImageResource(R.mipmap.connection_us);
                break;
            case R.id.about_hbd:
                picImage.setImageResource(R.mipmap.about_hbd);
                break;
            case R.id.current_version:
                picImage.setImageResource(R.mipmap.current_version);
                break;

        }
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same page title.
        YouMeng.onPageStart("更多发现");
        super.onResume();
    }

    @Override
    public void onPause() {
        YouMeng.onPageEnd("更多发现");
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Used only by the disclosure branch and the permission branch; the other rows build their
        // own intents.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.kefu:
                startActivity(new Intent(getActivity(), CustomServiceActivity.class));
                break;
            case R.id.company_msg:
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.connection_us:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.about_hbd:
                intent.setClass(mContext, CompanyJianjieActivity.class);
                intent.putExtra("title", "信息披露");
                intent.putExtra("url", "https://m.lender.example/#/about?hidden=1");
                startActivity(intent);
                break;
            case R.id.current_version:
                // View.findViewById returns the view itself when its id matches, so versionItem is
                // the tapped row.
                versionItem = (LinearLayout) v.findViewById(R.id.current_version);
                // Blocks repeated taps while the update check or permission request is pending;
                // the non-grant paths in onActivityResult turn clicks back on.
                versionItem.setClickable(false);
                // Either storage permission is enough to skip the permission screen.
                if (AppUtil.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) || AppUtil.checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    new CheckAppUpdateService(mContext, "more", versionItem).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    // Ask for storage permissions first; the update check continues in onActivityResult
                    intent.setClass(getActivity(), PermissionsActivity.class);
                    intent.putExtra("key_permission_array",new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    // Request code 4 is the value onActivityResult matches to resume the update
                    // check.
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        switch (requestCode) {
            case 4:
                // 2 and 3 are the codes PermissionsActivity returns here. Any other code, such as
                // a plain cancel, makes the version row clickable again.
                switch (resultCode) {
                    // permissions granted
                    case PermissionsActivity.PERMISSIONS_GRANTED:
                        new CheckAppUpdateService(mContext, "more", versionItem).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        break;
                    // permissions denied
                    case PermissionsActivity.PERMISSIONS_DENIED:
                        versionItem.setClickable(true);
                        toastShort("权限申请失败,无法进行更新升级提示!");
                        break;
                    default:
                        versionItem.setClickable(true);
                        break;
                }
                break;
        }
    }

}
