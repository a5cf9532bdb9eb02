/*
 * Lists the investors in one loan. onCreate reads loanId and tag from the intent, sets up the
 * views and requests the list. When a LoanInvestInfo arrives, onSuccess stores it and
 * showInvestors binds its entries to the ListView. The bottom button only closes the screen; its
 * label becomes 立即认购 when tag is debt_detail.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quaretor.R;
import com.quaretor.adapter.InvestorListAdapter;
import com.quaretor.modal.LoanInvestInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.NetworkInfoUtil;
import com.quaretor.util.PhoneMessageUtil;
import com.quaretor.util.YouMeng;

import java.util.List;

/**
 * 出借记录：标的投资人列表
 */
public class InvestRecordListActivity extends BaseFragmentActivity implements RequestListener {

    private ListView listView;
    private Button investButton;
    private String tag, loanId;
    private List<LoanInvestInfo.BodyEntity.LoanInvestEntity> investors;
    public LoanInvestInfo loanInvestInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_investorlist);
        setTitleName("出借记录");
        OnlyImageBack(this);
        loanId = getIntent().getStringExtra("loanId");
        tag = getIntent().getStringExtra("tag");

        initViews();
        requestInvestors();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        investButton = (Button) findViewById(R.id.bt_invest_now);
        if (tag != null && "debt_detail".equals(tag))
            investButton.setText("立即认购");
        investButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showInvestors() {
        investors = loanInvestInfo.getBody().getLoanInvest();
        // A null or empty investor list shows a 暂无数据 toast instead of setting an adapter, so the
        // list keeps whatever it showed before.
        if (investors != null && !"".equals(investors) && investors.size() != 0) {
            InvestorListAdapter mAdapter = new InvestorListAdapter(this, investors);
            listView.setAdapter(mAdapter);
            CommonUtil.setListViewHeightBasedOnChildren(listView, 150);

            mAdapter.notifyDataSetChanged();
        } else {
            toastLong("暂无数据");
        }
    }

    @Override
    protected void onPause() {
        YouMeng.onPause(this, "InvestRecordlistActivity");
        super.onPause();
    }

    @Override
    protected void onResume() {
        YouMeng.onResume(this, "InvestRecordlistActivity");
        RequestData.getInstance();
        PhoneMessageUtil.PushPhoneMessage(this, RequestData.Action.PageTag, "出借记录");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取投资人列表数据
     */
    private void requestInvestors() {
        // Without a network connection it shows a toast and returns. Nothing on this screen
        // retries the request later.
        if (!NetworkInfoUtil.isAvailable(this)) {
            toastLong("请确认网络已连接");
            return;
        }
        RequestData.getInstance();
        // This activity is the listener, so the response comes back through onSuccess or onError.
        RequestData.getLoanInvest(this, loanId, this);
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // Any other result type is ignored, and onError does nothing, so a failed request leaves
        // the list empty with no message.
        if (obj != null && obj instanceof LoanInvestInfo) {
            loanInvestInfo = (LoanInvestInfo) obj;

            showInvestors();
        }

    }

    @Override
    public void onError(RequestData.Action method, Object resultCode) {

    }
}
