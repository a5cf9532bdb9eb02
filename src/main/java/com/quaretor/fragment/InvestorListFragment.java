/*
 * Shows a fixed list of investors for a loan, taken from the Serializable list in its arguments.
 * The list is passed to InvestorListAdapter, and the title and invest button in the layout are
 * hidden. The list view's height is then set from its rows so that it can sit inside another
 * scrolling view.
 */
package com.quaretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.quaretor.R;
import com.quaretor.adapter.InvestorListAdapter;
import com.quaretor.modal.LoanInvestInfo;
import com.quaretor.util.CommonUtil;

import java.util.List;

/**
 * 投资人列表界面
 *
 */
public class InvestorListFragment extends Fragment {
    private ListView listView;
    private List<LoanInvestInfo.BodyEntity.LoanInvestEntity> loanInvestList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_investorlist, null);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The caller must supply this list under the key "loanInvestInfo" before the fragment is
        // attached.
        loanInvestList = (List<LoanInvestInfo.BodyEntity.LoanInvestEntity>) getArguments().getSerializable("loanInvestInfo");
        listView = (ListView) getView().findViewById(R.id.list);
        View title = getView().findViewById(R.id.title);
        title.setVisibility(View.GONE);
        Button bt_invest_now = (Button) getView().findViewById(R.id.bt_invest_now);
        bt_invest_now.setVisibility(View.GONE);
        InvestorListAdapter mAdapter = new InvestorListAdapter(getActivity(), loanInvestList);
        listView.setAdapter(mAdapter);
        // Sizes the ListView to its rows, with 150 as an extra argument to the helper, since the
        // view does not measure its full height by itself.
        CommonUtil.setListViewHeightBasedOnChildren(listView,150);//测量listview的height
        mAdapter.notifyDataSetChanged();
    }
}
