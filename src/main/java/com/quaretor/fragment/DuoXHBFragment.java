/*
 * Shows a multi-choice coupon grid built from the fragment arguments. The chosen grid positions
 * and their YHQ_ID values are kept in two parallel lists, selectedPositions and couponNames. Each
 * click sends both lists to the host activity through CallBackParam.sendParams3, always with state
 * 1, and sets DanXHBFragment.danXStateChanged so the single-choice tab drops its selection.
 * onCreateView sums the SYTJ values of the preselected coupons into matchedAmount, which is passed
 * to DuoXHBAdapter once the view exists. When the single-choice tab sets duoXStateChanged,
 * setUserVisibleHint empties both lists.
 */
package com.quaretor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.DuoXHBAdapter;
import com.quaretor.adapter.MyYouhuiPopwindowAdapter;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

public class DuoXHBFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;
    private double inputAmount;
    private int position;
    private GridView gridView;
    private TextView noDataView;
    private DuoXHBAdapter adapter;
    private CallBackParam callback;
    /**
     * Preselected grid positions from the arguments; every entry must be a valid index into
     * couponList, because onCreateView reads couponList at each one.
     */
    private ArrayList<Integer> positionList;
    /**
     * Untyped list of YHQ_ID strings kept in the same order as selectedPositions; onCreateView
     * rebuilds it from positionList.
     */
    private ArrayList couponNames;
    private String termCountText;
    private int termCount;
    private int termUnit;
    /**
     * 用来临时储存点击过的items
     */
    private ArrayList<Integer> selectedPositions;
    /**
     * Starts at 0 and is only changed in onCreateView, where the preselected amounts are summed.
     */
    double matchedAmount = 0.0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement CallBackParam fails here with ClassCastException.
        callback = (CallBackParam) getActivity(); //宿主Activity需实现CallBackParam
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        couponList = (List<LoanDetailInfo.BodyEntity.CouponListEntity>) getArguments().getSerializable("duoXHB_list");
        inputAmount = getArguments().getDouble("inputNum");
        position = getArguments().getInt("mPosition");
        positionList = getArguments().getIntegerArrayList("positionList");
        termCountText = getArguments().getString("termCountValue");
        termUnit =  getArguments().getInt("termUnit");
        selectedPositions = new ArrayList<Integer>();
        // Replaces the fresh list, so selectedPositions and positionList are the same list object
        // from here on.
        selectedPositions = positionList;
        MyLog.i("JM", "DuoXHBFragment的角标集合：" + "position_list ：" + selectedPositions + " && " + "\n" + " positionList:" + positionList);

        couponNames = new ArrayList();
        termCount = Integer.parseInt(termCountText);

        //计算positionlist中选定的id的value值
        for (int i = 0; i < positionList.size(); i++) {
            // Each preselected coupon's SYTJ text goes through CommonUtil.subZeroAndDot and is
            // parsed as a double; parseDouble throws on text that is not a number.
            String sytj = couponList.get(positionList.get(i)).getSYTJ();
            double value = Double.parseDouble(CommonUtil.subZeroAndDot(sytj));
            matchedAmount += value;
            couponNames.add(couponList.get(positionList.get(i)).getYHQ_ID());
        }
        // Example: inputAmount 1000 with preselected SYTJ 300 and 200 sums to 500, which is below
        // 1000, so matchedAmount becomes 1000 - 500 = 500; a sum of 1200 stays 1200.
        if (matchedAmount < inputAmount) {
            matchedAmount = inputAmount - matchedAmount;
        }

        MyLog.i("JM", "多选红包Fragment自动匹配：" + matchedAmount );// 计算选出的id的金额总和


        // Preselected coupons are reported to the host at once with state 1; an empty list sends
        // nothing.
        if (selectedPositions != null && selectedPositions.size() > 0) {
            MyLog.i("JM", "多选红包Fragment：position_list：" + selectedPositions.toString());//选择id的角标
            callback.sendParams3(selectedPositions, couponNames, 1);
        }
        return inflater.inflate(R.layout.fragment_duox_hb, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
    }

    public void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.gv_danx);
        noDataView = (TextView) view.findViewById(R.id.tv_nodata);
        MyLog.i("JM", "多选红包Fragment自动匹配mV：" + matchedAmount);// 负责显示的mV
        // The adapter receives the same selectedPositions object that onItemClick and
        // setUserVisibleHint change before each notifyDataSetChanged.
        adapter = new DuoXHBAdapter(getActivity(), couponList, inputAmount, selectedPositions, matchedAmount,termCount, termUnit);

        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(this);
        MyLog.i("JM", "mPosition:  " + position);
        if (couponList == null || couponList.size() == 0) {
            gridView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyLog.i("JM", "position:" + position);
        String mz = couponList.get(position).getMZ();
        String yhq_id = couponList.get(position).getYHQ_ID();
        String couponId = MyYouhuiPopwindowAdapter.couponId;
        MyLog.i("JM", "couponId:" + yhq_id + " ^^" + " mz:" + mz);
        // A position is added only when it is not yet selected and its view type is neither
        // YIJIAXIJUAN nor YIXIANJINQUAN.
        boolean contain = selectedPositions.contains(position);// 判断之前是不是已经点击过这个position
        if (!contain && //如果selectedPositions不包含position
                (adapter.getItemViewType(position) != DuoXHBAdapter.YIJIAXIJUAN && adapter.getItemViewType(position) != DuoXHBAdapter.YIXIANJINQUAN)) //并且不是已加息类型 和 已现金类型
        {
            selectedPositions.add(position); // 记录选中的position
            couponNames.add(yhq_id); // 记录选中的优惠券id
            MyLog.i("JM", "选择数据：" + "名称：" + couponNames.toString() + " ^^^ " + "id：" + selectedPositions.toString() + "\n" + " 名称长度：" + couponNames.size() + " ^^^  " + "id长度：" + selectedPositions.size());
            // The host receives the current lists after every addition, and the single-choice tab
            // is flagged to clear its choice.
            callback.sendParams3(selectedPositions, couponNames, 1);
            DanXHBFragment.danXStateChanged = true;
            adapter.notifyDataSetChanged();
        } else //如果selectedPositions包含position
        {
            // The else branch also runs for an unselected item of either excluded type; the loop
            // then finds no match, yet the host still gets the unchanged lists and the flag is
            // set. remove(i) with an int removes by index, while couponNames.remove(yhq_id)
            // removes the first equal string.
            for (int i = 0; i < selectedPositions.size(); i++) {
                if (position == selectedPositions.get(i)) {
                    selectedPositions.remove(i);
                    couponNames.remove(yhq_id);
                    MyLog.i("JM", "取消数据：" + "名称：" + couponNames.toString() + " ^^^ " + "id：" + selectedPositions.toString() + "\n" + " 名称长度：" + couponNames.size() + " ^^^  " + "id长度：" + selectedPositions.size());
                }
            }
            callback.sendParams3(selectedPositions, couponNames, 1);
            DanXHBFragment.danXStateChanged = true;
            adapter.notifyDataSetChanged();

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        YouMeng.onPageStart("多选红包");
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("多选红包");
    }


    //供调用
    public interface CallBackParam {
        /**
         * Implemented by the host activity; this fragment passes state 1 in every call, while
         * DanXHBFragment's callback uses 0.
         */
        public void sendParams3(ArrayList position_list, ArrayList couponnames, int state);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Consumed on any visibility change; both parallel lists are emptied together so they stay
        // in step.
        if (duoXStateChanged) {
            duoXStateChanged = false;
            if (selectedPositions != null) {
                selectedPositions.clear();
                couponNames.clear();
                adapter.notifyDataSetChanged();

            }

        }
    }

    //用于判断单选红包是不是发生了变化
    public static boolean duoXStateChanged = false;

}
