package com.quaretor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.quaretor.activity.AccountMessageActivity;
import com.quaretor.activity.NoticeActivity;
import com.quaretor.activity.XiaoXiXq;
import com.quaretor.activity.XiaoXiZhongXin;
import com.quaretor.fragment.AccountMessageFragment;
import com.quaretor.modal.MessageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Store;

import static com.quaretor.CouponsTest.mineRow;
import static com.quaretor.CouponsTest.newUser;
import static com.quaretor.CouponsTest.store;
import static org.junit.Assert.assertTrue;

/** Notices and personal mail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void noticesAndMailFromTheMineAndMoreTabs() {
        Store.User u = newUser(false);
        store().addMail(u.mobile, "出借成功通知", "您出借的惠农贷-稳盈12月已成功，金额5000.00元。");
        Store.Loan loan = store().addLoan("2001", "月月盈-消息" + u.mobile.substring(7), 8000, 41);
        store().lend(u.mobile, loan.id, 8000, 40); // its first repayment is paid, with its mail
        AppDriver app = AppDriver.login(u.mobile, "123456");

        mineRow(app, R.id.xiaoxi);
        app.waitFor(XiaoXiZhongXin.class, 5000);
        assertTrue(app.until(() -> app.screenText().contains("出借成功通知"), 5000)); // the 个人消息 page
        assertTrue(app.screenText(), app.screenText().contains("其他") && app.screenText().contains("新回款"));
        assertTrue(app.screenText().contains("银行存管系统升级完成")); // the 系统消息 page
        app.clickText("银行存管系统升级完成");
        app.waitFor(XiaoXiXq.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("平台银行存管系统已于昨日完成升级"));
        app.back();
        app.waitFor(XiaoXiZhongXin.class, 5000);
        app.clickText("出借成功通知");
        app.waitFor(XiaoXiXq.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("金额5000.00元"));
        app.back();
        app.back();

        app.click(R.id.rb_morefind);
        assertTrue(app.until(() -> app.screenText().contains("平台公告"), 5000));
        app.clickText("平台公告");
        app.waitFor(NoticeActivity.class, 5000);
        assertTrue(app.until(() -> app.screenText().contains("信息披露月报"), 5000));
        app.clickText("信息披露月报");
        app.waitFor(XiaoXiXq.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("公告详情") && app.screenText().contains("逾期率为0"));
    }

    /** The titles the 未读 or 已读 mail list on top holds, in order. */
    static String mails(AppDriver app, String type) {
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountMessageFragment && type.equals(f.getArguments().getString("id")) && f.getView() != null) {
                ListView list = (ListView) f.getView().findViewById(R.id.lv_message);
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    b.append(((MessageList.BodyEntity.PageDataEntity.DataEntity) list.getAdapter().getItem(i)).getTitle()).append(',');
                }
                return b.toString();
            }
        }
        return null;
    }

    @Test
    public void anOpenedMailMovesFromUnreadToRead() {
        Store.User u = newUser(false);
        Store.User other = newUser(false);
        Store.Mail mail = store().addMail(u.mobile, "回款到账提醒", "您的回款1020.00元已到账。");
        store().addMail(u.mobile, "旧通知", "已经读过。").read = true;
        store().addMail(other.mobile, "别人的站内信", "不应出现在这里。");
        AppDriver app = AppDriver.login(u.mobile, "123456");

        mineRow(app, R.id.account_message);
        app.waitFor(AccountMessageActivity.class, 5000);
        assertTrue(app.until(() -> "回款到账提醒,".equals(mails(app, "未读")) && "旧通知,".equals(mails(app, "已读")), 5000));

        app.clickText("回款到账提醒");
        app.waitFor(XiaoXiXq.class, 5000);
        assertTrue(app.screenText(), app.screenText().contains("您的回款1020.00元已到账"));
        assertTrue(mail.read);
        app.back();
        app.waitFor(AccountMessageActivity.class, 5000);
        assertTrue(app.until(() -> "".equals(mails(app, "未读")) && "旧通知,回款到账提醒,".equals(mails(app, "已读")), 5000));
    }
}
