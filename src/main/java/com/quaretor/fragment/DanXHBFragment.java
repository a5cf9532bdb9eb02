/*
 * Shows a single-choice coupon list built from the fragment arguments and reports the chosen
 * position to the host activity through DanXCallBackParam.sendParams2, always with state 0. A
 * position passed in the arguments is reported when the view is created and preselected once it
 * exists. Two static flags are shared with DuoXHBFragment. Choosing an item here sets
 * DuoXHBFragment.duoXStateChanged, so that tab clears its selections. When the other tab has set
 * danXStateChanged, setUserVisibleHint here clears this list's selection.
 */
package com.quaretor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.MyYouhuiPopwindowAdapter;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.util.List;

/**
 * 用来显示单选红包列表
 *
 **/
public class DanXHBFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {
    /**
     * Raw term text from the arguments; onCreateView turns it into termCount with
     * Integer.parseInt, which throws on text that is not a number.
     */
    private String termCountText;
    public String recordType = "";
    private List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;
    private double inputAmount;
    private int termCount;
    private int position;
    private int termUnit;
    private ListView listView;
    private MyYouhuiPopwindowAdapter couponAdapter;
    private DanXCallBackParam callback;
    private TextView noDataView;

    /**
     * 多选红包发生变化时为true，用于重置单选状态
     */
    public static boolean danXStateChanged = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement DanXCallBackParam fails here with ClassCastException, at
        // attach time.
        callback = (DanXCallBackParam) getActivity(); // 宿主Activity需实现DanXCallBackParam
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All arguments are read again on every view creation; Bundle.getInt returns 0 for an
        // absent key, so a missing mPosition preselects and reports position 0.
        recordType = getArguments().getString("id");
        couponList = (List<LoanDetailInfo.BodyEntity.CouponListEntity>) getArguments().getSerializable("danXHB_list");
        inputAmount = getArguments().getDouble("inputNum");
        position = getArguments().getInt("mPosition");
        termCountText = getArguments().getString("termCountValue");
        termUnit = getArguments().getInt("termUnit");
        termCount = Integer.parseInt(termCountText);
        MyLog.i("JM", "XiaoXiFragment_recordType：" + recordType + " &&& " + "\n" + " mPosition: " + position);
        // -1 means nothing is preselected; any other value is reported to the host before the view
        // exists.
        if (position != -1) {
            // 把传入的position回传给Activity
            callback.sendParams2(position, 0);
        }
        return inflater.inflate(R.layout.fragment_danx_hb, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
    }

    public void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_danx);
        noDataView = (TextView) view.findViewById(R.id.tv_nodata);
        couponAdapter = new MyYouhuiPopwindowAdapter(getActivity(), couponList, inputAmount, termCount, termUnit);
        // The adapter is built even for a null or empty list; only the visibility switches to the
        // no-data text.
        if (couponList == null || couponList.size() == 0) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        listView.setAdapter(couponAdapter);
        listView.setOnItemClickListener(this);
        MyLog.i("JM", "mPosition:  " + position);
        // Any position below the list size is passed to clickId with true, including -1 when
        // nothing was preselected.
        if (couponList != null && position < couponList.size()) {
            couponAdapter.clickId(position, true);

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.i("JM", "position:" + position);
        couponAdapter.clickId(position, false);
        String couponId = MyYouhuiPopwindowAdapter.couponId;
        // The host receives the adapter's static mPosition as read after clickId, not the clicked
        // position directly. Setting DuoXHBFragment.duoXStateChanged below makes that tab clear
        // its multi-selection the next time its setUserVisibleHint runs.
        callback.sendParams2(MyYouhuiPopwindowAdapter.mPosition, 0);// 把选中的position回传给Activity

        // 当用户选中单选红包的时候
        DuoXHBFragment.duoXStateChanged = true;
        MyLog.i("JM", "couponId:" + couponId);

    }

    @Override
    public void onResume() {
        super.onResume();
        YouMeng.onPageStart("单选红包");
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("单选红包");
    }

    // 供调用
    public interface DanXCallBackParam {
        /**
         * Implemented by the host activity; this fragment passes the position in i and 0 as state
         * in every call.
         */
        void sendParams2(int i, int state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is consumed on any visibility change, visible or not; before initView
        // couponAdapter is null, and only the flag is reset.
        if (danXStateChanged) {
            danXStateChanged = false;
            if (couponAdapter != null) {
                couponAdapter.clickId(-1, false);// 取消选中状态
                couponAdapter.notifyDataSetChanged();
            }


        }
    }


}
