/*
 * Shows the coupons passed in by the caller, keeping only those whose SFDJSY value is "0", and
 * returns the chosen one's MZ face value, DKZE and SYTJ amount as the activity result. onCreate
 * reads the extras and filters the list into availableCoupons. initViews builds the adapter over
 * that filtered list and applies the incoming selection. onItemClick forwards taps to the adapter
 * and refreshes the cash label. onClick reads the adapter's mPosition, where -1 means no
 * selection, builds the result Intent and finishes.
 */
package com.quaretor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.adapter.MyYouhuiPopwindowAdapter;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers the unchecked casts of Bundle values to generic lists in onCreate.
 */
@SuppressWarnings("unchecked")
public class GiftCouponChooseActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * selectedPosition and the adapter's mPosition index into this filtered list, not into
     * couponList.
     */
    private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> availableCoupons;// 红包列表


    private ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity> allCoupons;// 红包列表

    private List<LoanDetailInfo.BodyEntity.CouponListEntity> couponList;


    private String returnCashText;// 红包面值
    public double DKZE;// 抵扣金额（红包面值）

    public double mSytjMoney;// SYTJ 金额
    public ArrayList mPosition_list;
    public ArrayList mId_list;
    private MyYouhuiPopwindowAdapter couponAdapter;
    private ListView couponListView;
    private Button confirmButton;
    /**
     * Comes from the "inputNum" extra and is passed to the adapter with the term values.
     */
    private Double inputAmount;
    private TextView returnCashView;// 返现金额
    /**
     * redPacketNum stays 0 unless onClick finds a selected coupon.
     */
    private int selectedPosition, redPacketNum;
    private String termCount;
    private int termUnit, returnTag;
    private ArrayList<Integer> positionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_coupon_choose);
        setTitleName("选择奖券");
        OnlyImageBack(this);


        Bundle bundle = getIntent().getExtras();
        couponList = (List<LoanDetailInfo.BodyEntity.CouponListEntity>) bundle.get("couponList");
        inputAmount = (Double) bundle.get("inputNum");
        // These are unboxing casts, so the caller must supply both "mPosition" and "termUnit", or
        // unboxing a null throws NullPointerException.
        selectedPosition = (int) bundle.get("mPosition");
        termCount = (String) bundle.get("termCountValue");
        termUnit = (int) bundle.get("termUnit");
        positionList = (ArrayList<Integer>) bundle.get("PositionList");
        availableCoupons = new ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity>();
        allCoupons = new ArrayList<LoanDetailInfo.BodyEntity.CouponListEntity>();
        LoanDetailInfo.BodyEntity.CouponListEntity couponListEntity;
        // Example: SFDJSY values "0", "1", null, "0" leave the first and fourth entries in
        // availableCoupons, at indices 0 and 1; null, empty and any other values are skipped.
        for (int i = 0; i < couponList.size(); i++) {

            String SFDJSY = couponList.get(i).getSFDJSY();
            couponListEntity = couponList.get(i);
            if ((SFDJSY != null && !SFDJSY.equals(""))) {
                if (SFDJSY.equals("0")) {
                    availableCoupons.add(couponListEntity);
                }
            }

        }


        initViews();
    }

    private void initViews() {
        returnCashView = (TextView) findViewById(R.id.tv_return_cash);
        // -1 from the caller means no coupon is preselected, so the label shows zero.
        if (selectedPosition == -1) {
            returnCashView.setText("返现金额(元)：0.00");
        } else {
            // 获取可用的
            if (availableCoupons != null && selectedPosition < availableCoupons.size()) {
                returnCashText = availableCoupons.get(selectedPosition).getMZ();// 面值
                // Throws NumberFormatException if MZ is not a numeric string.
                DKZE = Double.parseDouble(returnCashText);
                returnCashView.setText("返现金额(元)：" + returnCashText);
            }
        }
        confirmButton = (Button) findViewById(R.id.btn_rpc_sure);
        confirmButton.setOnClickListener(this);
        couponListView = (ListView) findViewById(R.id.rl_gift_coupon_choose);

        couponAdapter = new MyYouhuiPopwindowAdapter(
                GiftCouponChooseActivity.this, availableCoupons, inputAmount,
                Integer.parseInt(termCount), termUnit);
        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(this);
        // A value of -1 also passes this check, so the adapter receives clickId(-1, true).
        if (selectedPosition < availableCoupons.size()) {
            couponAdapter.clickId(selectedPosition, true);
        }


    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        MyLog.i("JM", "红包选择返回标识：" + returnTag);
        // With nothing selected, the coupon that initViews read for the starting row is dropped,
        // so no face value or deduction is returned.
        if (-1 != couponAdapter.mPosition) {// 选定红包的标记
            // Index and values come from the adapter's current mPosition, not from
            // selectedPosition, so the result follows the latest tap.
            returnCashText = availableCoupons.get(couponAdapter.mPosition)
                    .getMZ();// 面值
            DKZE = Double.parseDouble(availableCoupons.get(couponAdapter.mPosition)
                    .getMZ()); // 抵扣金额
            mSytjMoney = Double.parseDouble(availableCoupons.get(couponAdapter.mPosition)
                    .getSYTJ());
            redPacketNum = 1;
            returnTag = 0;
        } else {
            returnCashText = null;
            DKZE = 0;
        }
        // MZ is null and DKZE is 0 when nothing is selected.
        intent.putExtra("MZ", returnCashText);
        intent.putExtra("DKZE", DKZE);
        intent.putExtra("redPNum", redPacketNum);//选几个红包
        intent.putExtra("mPosition_list", mPosition_list);
        intent.putExtra("mId_list", mId_list);
        intent.putExtra("mSytjMoney", mSytjMoney);
        intent.putExtra("TAG", returnTag);//返回标识
        // RESULT_OK is set in both branches, so the caller tells "no coupon" apart only by MZ and
        // DKZE.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        couponAdapter.clickId(position, false);
        // The label follows what the adapter reports after the click, not the tapped position, so
        // a click that leaves mPosition at -1 shows 0.00.
        if (-1 == couponAdapter.mPosition) {
            returnCashView.setText("返现金额(元)：0.00");
        } else {
            returnCashView.setText("返现金额(元)："
                    + availableCoupons.get(couponAdapter.mPosition).getMZ());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to YouMeng under a fixed page name on resume and pause.
        YouMeng.onResume(this, "我的奖券");
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouMeng.onPause(this, "我的奖券");
    }
}
