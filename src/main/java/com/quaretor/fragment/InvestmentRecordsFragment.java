/*
 * Shows one loan's investment records as a paged list inside a pull-to-refresh layout, and marks a
 * prize winner in the first row. loadData starts at page 1 and sends two requests, one for the
 * award and one for the records. Both replies come back to onSuccess or onError, because the
 * fragment is their RequestListener. The shared isRefresh flag and currentPage decide whether a
 * record page replaces or extends the list, and which completion call ends the gesture. A status
 * code in each record reply picks between the list, an empty view and a login prompt.
 */
package com.quaretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaretor.R;
import com.quaretor.activity.LoginActivity;
import com.quaretor.modal.LoanDetailInfo;
import com.quaretor.modal.LoanRecordActivityAwardInfo;
import com.quaretor.modal.LoanRecordInfo;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;
import com.quaretor.util.MyLog;
import com.quaretor.util.YouMeng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;

/**
 * 投资记录
 *
 */
public class InvestmentRecordsFragment extends BaseFragment implements RequestListener {
    private ListView listView;
    private ProgressBar loadingProgress;
    private LinearLayout noDataLayout;
    /**
     * Backing list for MyAdapter; it is cleared on a refresh and appended on a load-more, and the
     * same instance is always kept so the adapter sees every change.
     */
    private List<LoanRecordInfo.BodyEntity.PageDataEntity.DataEntity> records = new ArrayList<>();
    /**
     * Page currently requested, counted from 1; onLoadMore increments it before checking it
     * against totalPages, and onError steps it back if a load-more fails.
     */
    private int currentPage = 1;
    /**
     * Page count computed from the last record reply's total count and pageSize; it stays 0 until
     * the first reply arrives.
     */
    private int totalPages;
    /**
     * True while the pending record request came from loadData, false for a load-more; it chooses
     * between replacing and appending, and between refreshComplete and loadMoreComplete.
     */
    private boolean isRefresh = true;
    private QRefreshLayout refreshLayout;
    private MyAdapter adapter;
    private LoanDetailInfo.BodyEntity.LoanEntity loan;
    /**
     * Kept as a String because it is passed as-is to the record request and to
     * CommonUtil.getPagenet.
     */
    private String pageSize = "20";
    /**
     * Latest award reply; MyAdapter reads it only when drawing row 0, and it stays null until that
     * reply arrives.
     */
    private LoanRecordActivityAwardInfo awardInfo;

    /**
     * Factory that stores the loan in the arguments Bundle, where onCreateView expects to find it
     * under the key "loan".
     */
    public static InvestmentRecordsFragment getInstance(LoanDetailInfo.BodyEntity.LoanEntity loan) {
        InvestmentRecordsFragment fragment = new InvestmentRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loan", loan);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_investment_records, null);
        // Read here because onActivityCreated runs after this method, and loadData there needs the
        // loan's B_ID.
        loan = (LoanDetailInfo.BodyEntity.LoanEntity) getArguments().getSerializable("loan");
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());//初始化View
        loadData();//加载数据
        initRefresh();//监听下拉刷新，加载更多
    }

    /**
     * Starts over from the first page, and asks for the award alongside the records. Either reply
     * may arrive first, because each one only updates its own state and then refreshes the
     * adapter.
     */
    private void loadData() {
        isRefresh = true;
        currentPage = 1;
        // The visible progress bar doubles as a busy flag: both refresh handlers check isShown()
        // and ignore gestures until a record reply or an error hides it again.
        loadingProgress.setVisibility(View.VISIBLE);
        //获取融资记录奖项
        RequestData.getInstance().getLoanRecordActivityAward(getActivity(), loan.getB_ID(), this);
        //获取融资记录
        RequestData.getInstance().getLoanRecord(getActivity(), loan.getB_ID(), "" + currentPage, "" + pageSize, this);
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_jilu);
        loadingProgress = (ProgressBar) view.findViewById(R.id.loading_record);
        // Hidden at first; loadData, which runs right after this, makes it visible for the initial
        // load.
        loadingProgress.setVisibility(View.GONE);
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_record);
        refreshLayout = (QRefreshLayout) view.findViewById(R.id.qrefreshlayout_record);
        refreshLayout.setLoadMoreEnable(true);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // A load is still running, so the gesture is closed at once instead of sending a
                // second request.
                if (loadingProgress.isShown()) {
                    refreshLayout.refreshComplete();
                } else {
                    isRefresh = true;
                    loadData();
                }
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {

                if (loadingProgress.isShown()) {
                    refreshLayout.loadMoreComplete();
                } else {
                    // The page is incremented before the bounds check. For example, with
                    // totalPages 3 and currentPage 3 it becomes 4, no request is sent, and the
                    // counter stays past the end until the next refresh resets it to 1.
                    currentPage++;
                    if (currentPage > totalPages) {// 判断数据是否加载完了
                        MyLog.e("JM", "当前页码：" + currentPage);
                        MyLog.e("JM", "pagenet：" + totalPages);
                        toastLong("没有更多记录啦");
                        //数据加载完了
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.loadMoreComplete();
                            }
                        }, 200);

                    } else {
                        // Marks this as a load-more, so onSuccess appends the page and onError
                        // undoes the page increment.
                        isRefresh = false;
                        MyLog.e("JM", "当前页currentPage：" + currentPage);
                        RequestData.getInstance().getLoanRecord(getActivity(), loan.getB_ID(), "" + currentPage, "" + pageSize, InvestmentRecordsFragment.this);
                    }

                }
            }
        });
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        switch (method) {
            case LoanRecord:
                if (obj != null && obj instanceof LoanRecordInfo) {
                    LoanRecordInfo loanRecordInfo = (LoanRecordInfo) obj;
                    // Recomputed on every reply, so a change in the server's total count moves the
                    // load-more limit.
                    totalPages = CommonUtil.getPagenet(loanRecordInfo.getBody().getPageData().getTotalCount(), pageSize);
                    List<LoanRecordInfo.BodyEntity.PageDataEntity.DataEntity> list = loanRecordInfo.getBody().getPageData().getData();
                    // An empty page wipes the list only on a refresh; on a load-more the existing
                    // rows stay and the user gets a "no more records" toast.
                    if (list == null || list.size() == 0) {
                        if (isRefresh) {
                            records.clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (!isRefresh) {
                            toastLong("没有更多记录啦");
                        }
                    } else {
                        if (isRefresh) {
                            records.clear();
                            records.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            records.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Ends whichever gesture started the request; this runs for both empty and
                    // non-empty pages.
                    if (isRefresh) {
                        refreshLayout.refreshComplete();
                    } else {
                        refreshLayout.loadMoreComplete();
                    }

                    //statusCode	0：未登录；-1：非出借用户；1：出借用户
                    String statusCode = loanRecordInfo.getBody().getPageData().getStatusCode();
                    // A null or empty status code leaves the visibility of the list and the empty
                    // view as it already is.
                    if (statusCode != null && !"".equals(statusCode)) {
                        if ("1".equals(statusCode)) {
                            listView.setVisibility(View.VISIBLE);
                            if (records == null || records.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);

                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                        } else if ("-1".equals(statusCode)) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            // The empty view's image and text are rewritten for each status, so
                            // the login and non-lender variants share one layout.
                            ImageView noData_iv = (ImageView) noDataLayout.findViewById(R.id.imageView1);
                            TextView noData_tv = (TextView) noDataLayout.findViewById(R.id.tv_nodata);
                            noData_iv.setBackgroundResource(R.mipmap.nodata_invest);
                            noData_tv.setText("出借此项目用户可查看出借记录");
                        } else if ("0".equals(statusCode)) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            ImageView noData_iv = (ImageView) noDataLayout.findViewById(R.id.imageView1);
                            TextView noData_tv = (TextView) noDataLayout.findViewById(R.id.tv_nodata);
                            noData_iv.setBackgroundResource(R.mipmap.nodata_login);
                            // The two spaces after the first two characters separate the tappable
                            // span from the rest of the sentence.
                            SpannableString spannableString = new SpannableString("登录  后可查看出借记录");
                            // Range 0–2 covers only the first two characters, so only that word
                            // opens LoginActivity through MyClickableSpan.
                            spannableString.setSpan(new MyClickableSpan(), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            noData_tv.setText(spannableString);
                            // Without LinkMovementMethod the TextView would not send taps to the
                            // ClickableSpan.
                            noData_tv.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }


                    // The progress bar is hidden only when the reply is a LoanRecordInfo, so a
                    // reply of any other type leaves later gestures blocked.
                    loadingProgress.setVisibility(View.GONE);
                }

                break;
            case LoanRecordActivityAward:
                if (obj != null && obj instanceof LoanRecordActivityAwardInfo) {
                    // Redraws the visible rows so that row 0 picks up the winner badge, even if
                    // the records arrived first.
                    awardInfo = (LoanRecordActivityAwardInfo) obj;
                    adapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onError(RequestData.Action method, Object obj) {
        // Only record failures are handled; a failed award request leaves awardInfo null, and row
        // 0 then shows no badge.
        if (method == RequestData.Action.LoanRecord) {
            loadingProgress.setVisibility(View.GONE);
            if (isRefresh) {
                refreshLayout.refreshComplete();
            } else {
                refreshLayout.loadMoreComplete();
                // Rolls back the increment from onLoadMore, so the next load-more asks for the
                // same page again.
                currentPage--;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end are reported to YouMeng under the same name, so the two calls
        // pair up across resume and pause.
        YouMeng.onPageStart("出借记录");
    }

    @Override
    public void onPause() {
        super.onPause();
        YouMeng.onPageEnd("出借记录");
    }

    /**
     * Draws each record from the fragment's records list; only row 0 is checked against the award
     * winner.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Cached from awardInfo on each draw of row 0; if reading awardInfo throws, the values
         * from the previous draw are kept.
         */
        private String awardId;
        private String awardName;

        @Override
        public int getCount() {
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int i) {
            return records.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            // Rows are recycled, so every branch below sets the prize views' visibility explicitly
            // to avoid showing a badge left over from another row.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.record_lv_item, null);
                holder = new ViewHolder();
                holder.userName = (TextView) view.findViewById(R.id.tv_user);
                holder.money = (TextView) view.findViewById(R.id.tv_money);
                holder.date = (TextView) view.findViewById(R.id.tv_date);
                holder.time = (TextView) view.findViewById(R.id.tv_time);
                holder.prizeIcon = (ImageView) view.findViewById(R.id.iv_prize);
                holder.prizeText = (TextView) view.findViewById(R.id.tv_prize);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.userName.setText(records.get(i).getTZRNC());

            holder.money.setText(records.get(i).getJCJE());
            // If parsing fails, both parts stay empty and the row shows blank date and time
            // instead of raw text.
            String recordDate = "";
            String recordTime = "";
            try {
                // The timestamp is parsed with the full pattern once per part, and then
                // re-formatted into a date-only and a time-only string.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");//设置日期格式
                SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String date = records.get(i).getTBSJ();
                recordDate = df3.format(df.parse(date));
                recordTime = df2.format(df.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.date.setText(recordDate);

            holder.time.setText(recordTime);
            if (i == 0) {// 第一条记录：判断是否显示获奖图标
                try {
                    awardId = awardInfo.getBody().getZhid();
                    awardName = awardInfo.getBody().getJlmc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String tzr_id = records.get(i).getTZR_ID();
                // The badge is shown only when the award has a winner id and that id equals this
                // investor's id; otherwise both prize views are hidden.
                if (awardId != null && !"".equals(awardId)) {
                    if (awardId.equals(tzr_id)) {// 判断该出借人是否为获奖人
                        switch (awardName) {
                            case "一锤定音":
                                holder.prizeIcon.setBackgroundResource(R.mipmap.ycdy_invest_record);
                                holder.prizeIcon.setVisibility(View.VISIBLE);

                                break;
                            case "唯我独尊":
                                holder.prizeIcon.setBackgroundResource(R.mipmap.wwdz_invest_record);
                                holder.prizeIcon.setVisibility(View.VISIBLE);

                                break;
                            case "不展示":
                                holder.prizeIcon.setVisibility(View.GONE);
                                break;
                            default:

                                break;
                        }
                        // The text label is shown for any non-empty name other than the hide
                        // marker, even when the switch above chose no icon.
                        if (!"".equals(awardName) && !"不展示".equals(awardName)) {
                            holder.prizeText.setText(awardName + "奖");
                            holder.prizeText.setVisibility(View.VISIBLE);
                        }

                    } else {
                        holder.prizeIcon.setVisibility(View.GONE);
                        holder.prizeText.setVisibility(View.GONE);
                    }
                } else {
                    holder.prizeIcon.setVisibility(View.GONE);
                    holder.prizeText.setVisibility(View.GONE);
                }


            } else {
                // Rows other than the first never show prize views.
                holder.prizeIcon.setVisibility(View.GONE);
                holder.prizeText.setVisibility(View.GONE);
            }
            return view;
        }

        class ViewHolder {
            TextView userName;
            TextView money;
            TextView date;
            TextView time;
            ImageView prizeIcon;
            TextView prizeText;
        }

    }

    // 点击“登录”跳转到登录页
    class MyClickableSpan extends ClickableSpan {

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View widget) {
            // Opens the login screen from the fragment's stored context.
            startActivity(new Intent(mContext, LoginActivity.class));
        }

        /**
         * 设置链接文字颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Colours the tappable word; setLinearText(false) leaves the rest of the paint
            // unchanged.
            ds.setColor(getResources().getColor(R.color.E7383D));
            ds.setLinearText(false);
        }

    }
}
