/*
 * Shows platform statistics. onCreate sends a single user-statistics request. onSuccess stores the
 * response body and the first entry of its result list, then showStatistics writes five
 * HTML-styled lines into tv1 to tv5. The counts and amounts come from that first entry, while the
 * annual yield and overdue figures come from the body. Errors are ignored, so the views keep their
 * layout text.
 */
package com.quaretor.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;

import com.quaretor.R;
import com.quaretor.modal.UserStatistics;
import com.quaretor.request.RequestData;
import com.quaretor.request.RequestListener;
import com.quaretor.util.CommonUtil;

public class PtsjActivity extends BaseFragmentActivity implements RequestListener {
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tv2)
    TextView tv2;
    @InjectView(R.id.tv3)
    TextView tv3;
    @InjectView(R.id.tv4)
    TextView tv4;
    @InjectView(R.id.tv5)
    TextView tv5;
    /**
     * The body supplies zgnh and yq, and resultEntity supplies user count, lent amount, earned
     * interest and hz.
     */
    private UserStatistics.BodyEntity statisticsBody;
    private UserStatistics.BodyEntity.ResultEntity resultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ptsj);
        OnlyImageBack(this);
        setTitleName("平台数据");
        RequestData.getInstance().userStatistics(this, this);
    }

    private void showStatistics() {
        // Each line mixes grey label text and a blue figure in font color spans, which
        // Html.fromHtml turns into colored text.
        String s1 = CommonUtil.fmtMicrometer(resultEntity.getUserCount());
        final String s11 = " <font color='#666666' font-size:44px> 已有 </font> " +
                "<font color='#359df5' font-size:44px> " + s1 + " </font>" +
                "<font color='#666666' font-size:44px> 位小伙伴加入 </font>";
        tv1.setText(Html.fromHtml(s11));

        String s2 = CommonUtil.fmtMicrometer(resultEntity.getInvestAmount());//用户出借
        final String s22 = " <font color='#666666' font-size:44px> 用户出借 </font> " +
                "<font color='#359df5' font-size:44px>" + s2 + "  </font>" +
                "<font color='#666666' font-size:44px> 元 </font>";
        tv2.setText(Html.fromHtml(s22));

        String s3 = CommonUtil.fmtMicrometer(resultEntity.getCollectedInterest());//共赚取收益
        final String s33 = " <font color='#666666' font-size:44px> 共赚取收益 </font> " +
                "<font color='#359df5' font-size:44px> " + s3 + "  </font>" +
                "<font color='#666666' font-size:44px> 元 </font>";
        tv3.setText(Html.fromHtml(s33));
        // 预期年化收益
        String s4 = statisticsBody.getZgnh();
        // The annual yield text from zgnh is inserted unformatted.
        final String s44 = " <font color='#666666' font-size:44px>  预期年化收益为 </font> " +
                "<font color='#359df5' font-size:44px> " + s4 + " </font>";
        tv4.setText(Html.fromHtml(s44));
        // 逾期与坏账
        String s5 = CommonUtil.subZeroAndDot(statisticsBody.getYq());
        String s6 = CommonUtil.subZeroAndDot(resultEntity.getHz());
        // A white "000" span separates the overdue part from the bad-debt part.
        final String s55 = " <font color='#359df5' font-size:44px> " + s5 + "  </font> " +
                "<font color='#666666' font-size:44px> 逾期  </font> " +
                "<font color='#ffffff' font-size:44px> 000 </font>  " +
                "<font color='#359df5' font-size:44px> " + s6 + "  </font> " +
                "<font color='#666666' font-size:44px> 坏账    </font> ";
        tv5.setText(Html.fromHtml(s55));
    }

    @Override
    public void onSuccess(RequestData.Action method, Object obj) {
        // Every response is handled the same way, whatever its action, but only a UserStatistics
        // object is used.
        if (obj != null && obj instanceof UserStatistics) {
            UserStatistics userStatistics = (UserStatistics) obj;
            if (userStatistics.getBody().getResultcode() == 0) {
                statisticsBody = userStatistics.getBody();
                // The result list must be non-empty, or get(0) throws. The null check only skips a
                // null first element.
                resultEntity = userStatistics.getBody().getResult().get(0);
                if (resultEntity != null) {
                    showStatistics();
                }
            }
        }
    }

    /**
     * Failures do nothing, so no message appears and the views keep their layout text.
     */
    @Override
    public void onError(RequestData.Action method, Object obj) {

    }
}
