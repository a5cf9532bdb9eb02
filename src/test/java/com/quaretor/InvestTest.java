package com.quaretor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.activity.ConfirmInvestActivity;
import com.quaretor.activity.DetailsActivity;
import com.quaretor.activity.GiftCouponChooseActivity;
import com.quaretor.activity.HomeActivity;
import com.quaretor.activity.InvestFilterActivity;
import com.quaretor.activity.InvestRecordListActivity;
import com.quaretor.activity.PhotoActivity;
import com.quaretor.activity.ProjectDescriptActivity;
import com.quaretor.activity.ProjectDetailsActivity;
import com.quaretor.activity.ProjectDetailsActivity1;
import com.quaretor.activity.RedPacketChooseActivity;
import com.quaretor.activity.RegisterSuccessActivity;
import com.quaretor.activity.RelevantDocActivity;
import com.quaretor.activity.WebActivity;
import com.quaretor.modal.LoanListInfo;
import com.quaretor.view.ProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gateway.Store;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The invest list, the loan detail, investing and the experience-money loan,
 * run from the app's start on the local gateway; and the rules they rest on: the amount checks,
 * coupon matching and single use, paging and the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {
    static final String PW = "123456";

    // ---- invest list -------------------------------------------------------------------------

    /** The invest tab lists the open loans, filters them by term, and a tap opens the loan. */
    @Test
    public void investList() {
        AppDriver app = investTab(AppDriver.laterStart());
        String all = titles(app);
        assertTrue(all, all.contains("惠农贷-稳盈12月C0302") && all.contains("智造贷-预告F0909") && !all.contains("新手体验标"));
        // an open loan's button invites to lend; the announced one's tells when it opens
        assertEquals("立即出借", buttonText(app, "惠农贷-稳盈12月C0302"));
        assertTrue(buttonText(app, "智造贷-预告F0909"), buttonText(app, "智造贷-预告F0909").endsWith("开标"));

        app.click(R.id.home_user_icon);
        app.waitFor(InvestFilterActivity.class, 2000);
        clickItem(app, "3个月以内");
        app.click(R.id.bt_sure);
        app.waitFor(HomeActivity.class, 2000);
        assertTrue(titles(app), app.until(() -> titles(app).equals("电商贷-30天D1111\n"), 5000));

        clickItem(app, "电商贷-30天D1111");
        app.waitFor(DetailsActivity.class, 3000);
        assertTrue(app.until(() -> app.screenText().contains("店铺流水监控") && app.screenText().contains("借款人：陈**"), 5000));
    }

    /** The filter's choices reach the list: yield 10%-12% with type 惠农类, then 全部 again. */
    @Test
    public void investListFilter() {
        AppDriver app = investTab(AppDriver.laterStart());
        app.click(R.id.home_user_icon);
        app.waitFor(InvestFilterActivity.class, 2000);
        clickItem(app, "10%至12%");
        clickItem(app, "惠农类");
        app.click(R.id.bt_sure);
        app.waitFor(HomeActivity.class, 2000);
        assertTrue(titles(app), app.until(() -> titles(app).equals("惠农贷-稳盈12月C0302\n"), 5000));
        // the filter opens on the choices in force; 重置 goes back to 全部
        app.click(R.id.home_user_icon);
        app.waitFor(InvestFilterActivity.class, 2000);
        app.clickText("重置");
        clickItem(app, "电商类");
        app.click(R.id.bt_sure);
        app.waitFor(HomeActivity.class, 2000);
        assertTrue(titles(app), app.until(() -> titles(app).equals("电商贷-30天D1111\n"), 5000));
    }

    /** The invest list pages by 20: pulling up adds the next page, past the last one it says so; pulling down starts again. */
    @Test
    public void investListPages() {
        Store store = AppDriver.gateway().store();
        int regular = 0;
        synchronized (store) {
            for (Store.Loan l : store.loans.values()) if (!l.experience) regular++;
            for (int i = 1; regular < 31; i++, regular++) store.addLoan("2001", "分页测试标" + i, 10000, 60 - i / 1e6);
        }
        final int total = regular;
        try {
            investListPages(total);
        } finally {
            synchronized (store) {
                store.loans.values().removeIf(l -> l.title.startsWith("分页测试标"));
            }
        }
    }

    private void investListPages(int total) {
        AppDriver app = investTab(AppDriver.laterStart());
        assertEquals(20, list(app).getCount());
        pullUp(app, list(app), R.id.qrefreshlayout);
        assertTrue(app.until(() -> list(app).getCount() == total, 5000));
        pullUp(app, list(app), R.id.qrefreshlayout);
        assertTrue(app.until(() -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(total, list(app).getCount());
        app.run(300); // the footer closes 200 ms after the toast
        list(app).setSelection(0);
        app.step();
        app.swipe(app.view(R.id.qrefreshlayout), 0, 400);
        assertTrue(app.until(() -> list(app).getCount() == 20, 5000));
    }

    // ---- loan detail -------------------------------------------------------------------------

    /**
     * A lender opens a loan he filled from the invest list: its summary and borrower, a risk
     * material picture full screen, and its investors a page at a time with his award on the last
     * lending.
     */
    @Test
    public void loanDetail() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000801", 10000);
        synchronized (store) {
            Store.Loan l = store.addLoan("2001", "满标测试A0801", 2500, 1);
            l.materials.clear();
            l.materials.add(new String[]{"身份证明", "id-a0801.png"});
            l.materials.add(new String[]{"收入证明", "income-a0801.png"});
            long t = System.currentTimeMillis() - 3600 * 1000;
            for (int k = 0; k < 25; k++) store.addLending(u.mobile, l.id, 100, t + k * 1000);
        }
        AppDriver app = investTab(AppDriver.login(u.mobile, PW));
        clickItem(app, "满标测试A0801");
        app.waitFor(DetailsActivity.class, 3000);
        assertTrue(app.until(() -> app.screenText().contains("借款人：李**"), 5000));
        assertTrue(app.screenText().contains("家庭净资产：500000.00元-1000000.00元"));
        assertTrue(app.screenText().contains("项目期限6个月") && app.screenText().contains("起投金额100.00元"));
        assertEquals("已经满标", ((Button) app.view(R.id.bt)).getText().toString());

        app.click(R.id.linear_baozhang);
        assertTrue(app.until(() -> ((GridView) app.view(R.id.noScrollGrid)).getCount() == 2, 5000));
        GridView grid = app.view(R.id.noScrollGrid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        app.step();
        ViewPager photos = (ViewPager) app.dialog().findViewById(R.id.vp_show);
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, photos.getCurrentItem());
        assertTrue(photos.getChildAt(0) instanceof PhotoView);
        app.dialog().findViewById(R.id.dismiss_pic).performClick();
        app.step();
        assertTrue(app.dialog() == null);

        app.click(R.id.linear_jilu);
        assertTrue(app.until(() -> ((ListView) app.view(R.id.lv_jilu)).getCount() == 20, 5000));
        ListView records = app.view(R.id.lv_jilu);
        records.setSelection(0);
        app.step();
        assertEquals("一锤定音奖", ((TextView) records.getChildAt(0).findViewById(R.id.tv_prize)).getText().toString());
        assertEquals(View.VISIBLE, records.getChildAt(0).findViewById(R.id.tv_prize).getVisibility());
        assertEquals(View.GONE, records.getChildAt(1).findViewById(R.id.tv_prize).getVisibility());
        pullUp(app, records, R.id.qrefreshlayout_record);
        assertTrue(app.until(() -> ((ListView) app.view(R.id.lv_jilu)).getCount() == 25, 5000));
        app.run(300);
        pullUp(app, records, R.id.qrefreshlayout_record);
        assertTrue(app.until(() -> "没有更多记录啦".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    /** The investors tab shows the list to lenders in the loan only; others are told why. */
    @Test
    public void loanDetailInvestorsOnlyForLenders() {
        investor("15900000802", 0);
        AppDriver app = investTab(AppDriver.laterStart());
        clickItem(app, "消费贷-安享6月E0601");
        app.waitFor(DetailsActivity.class, 3000);
        app.click(R.id.linear_jilu);
        assertTrue(app.until(() -> app.screenText().contains("登录  后可查看出借记录"), 5000));

        AppDriver other = investTab(AppDriver.login("15900000802", PW));
        clickItem(other, "消费贷-安享6月E0601");
        other.waitFor(DetailsActivity.class, 3000);
        other.click(R.id.linear_jilu);
        assertTrue(other.until(() -> other.screenText().contains("出借此项目用户可查看出借记录"), 5000));
    }

    /**
     * The loan detail and investing on ProjectDetailsActivity1 (the home tab would open it from its star list, which it
     * never fills, so it is started by its intent): description, documents with a picture, investors,
     * then an investment with the stackable-and-single coupon chooser.
     */
    @Test
    public void projectDetails1() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000803", 20000);
        Store.Coupon s = store.addCoupon(u.mobile, "1", 10, 30, "叠加红包"); // stackable, listed before c
        s.qtqx = 1;
        s.sfdjsy = "1";
        Store.Coupon c = coupon(u);
        AppDriver login = AppDriver.login(u.mobile, PW);
        AppDriver app = AppDriver.open(new Intent(login.top(), ProjectDetailsActivity1.class).putExtra("loanId", "2001").putExtra("loanProductId", "11"));
        assertTrue(app.until(() -> app.screenText().contains("消费贷-月月盈A1901") && app.screenText().contains("20000.00元"), 5000));
        double left = store.loans.get("2001").total - store.loans.get("2001").invested;

        app.click(R.id.iv_project_descript);
        app.waitFor(ProjectDescriptActivity.class, 2000);
        assertTrue(app.screenText().contains("借款人因家庭装修申请借款"));
        app.back();
        app.click(R.id.iv_relevent_doc);
        app.waitFor(RelevantDocActivity.class, 2000);
        assertTrue(app.until(() -> ((ListView) app.view(R.id.list)).getCount() == 2, 5000));
        clickItem(app, "各类协议，合同");
        PhotoActivity photo = app.waitFor(PhotoActivity.class, 2000);
        ViewPager pages = photo.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(app.until(() -> pages.getChildCount() > 0 && ((android.widget.ImageView) pages.getChildAt(0)).getDrawable().getIntrinsicWidth() == 240, 5000));
        pages.getChildAt(0).performClick(); // a tap closes the picture
        app.waitFor(RelevantDocActivity.class, 2000);
        app.back();
        app.click(R.id.iv_invest_record_list);
        app.waitFor(InvestRecordListActivity.class, 2000);
        int lendings = 0;
        synchronized (store) {
            for (Store.Invest i : store.invests) if (i.loanId.equals("2001")) lendings++;
        }
        int all = lendings;
        assertTrue(app.until(() -> ((ListView) app.view(R.id.list)).getCount() == all, 5000));
        app.back();

        app.waitFor(ProjectDetailsActivity1.class, 2000);
        app.type(R.id.et_Money, "1000");
        // the coupon that fits the amount is matched by itself
        assertEquals("已选择1个红包,可抵扣现金20元", ((TextView) app.view(R.id.red_state)).getText().toString());
        assertEquals("980.00元", ((TextView) app.view(R.id.tv_actual)).getText().toString());
        app.click(R.id.test);
        app.waitFor(RedPacketChooseActivity.class, 3000);
        app.run(300);
        assertTrue(app.screenText(), app.screenText().contains("已选择") && app.screenText().contains("可抵扣金额(元)：20"));
        app.click(R.id.btn_rpc_sure);
        app.waitFor(ProjectDetailsActivity1.class, 2000);
        // a new amount keeps the single coupon picked, not the first one listed
        app.type(R.id.et_Money, "2000");
        assertEquals("已选择1个红包,可抵扣现金20元", ((TextView) app.view(R.id.red_state)).getText().toString());
        app.click(R.id.btn_tzxy);
        app.click(R.id.bt_invest_rightnow);
        app.waitFor(RegisterSuccessActivity.class, 10000);
        assertTrue(app.screenText().contains("恭喜您，出借成功！"));
        assertEquals(20000 - 2000 + 20, u.cash, 0.001);
        assertEquals(left - 2000, store.loans.get("2001").total - store.loans.get("2001").invested, 0.001);
        assertEquals("3", c.state);
        assertEquals("1", s.state);
    }

    /**
     * Stackable coupons on ProjectDetailsActivity1: the one matched for the amount comes
     * preselected, the user adds another; the tender uses both and the balance gets both back.
     */
    @Test
    public void stackableCoupons() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000804", 20000);
        Store.Coupon c1 = store.addCoupon(u.mobile, "1", 20, 30, "叠加红包");
        Store.Coupon c2 = store.addCoupon(u.mobile, "1", 10, 30, "叠加红包");
        for (Store.Coupon c : new Store.Coupon[]{c1, c2}) {
            c.sytj = c.mz * 50;
            c.qtqx = 1;
            c.sfdjsy = "1";
        }
        AppDriver login = AppDriver.login(u.mobile, PW);
        AppDriver app = AppDriver.open(new Intent(login.top(), ProjectDetailsActivity1.class).putExtra("loanId", "2001").putExtra("loanProductId", "11"));
        assertTrue(app.until(() -> app.screenText().contains("20000.00元"), 5000));
        app.type(R.id.et_Money, "2000");
        assertEquals("已选择1个红包,可抵扣现金20元", ((TextView) app.view(R.id.red_state)).getText().toString());
        app.click(R.id.test);
        app.waitFor(RedPacketChooseActivity.class, 3000);
        app.run(300);
        clickItem(app, "¥10元出借红包");
        assertEquals("已选红包个数：2", ((TextView) app.view(R.id.tv_num)).getText().toString());
        app.click(R.id.btn_rpc_sure);
        app.waitFor(ProjectDetailsActivity1.class, 2000);
        assertEquals("1970.00元", ((TextView) app.view(R.id.tv_actual)).getText().toString());
        app.click(R.id.btn_tzxy);
        app.click(R.id.bt_invest_rightnow);
        app.waitFor(RegisterSuccessActivity.class, 10000);
        assertEquals("3", c1.state);
        assertEquals("3", c2.state);
        assertEquals(20000 - 2000 + 30, u.cash, 0.001);
    }

    // ---- investing ---------------------------------------------------------------------------

    /**
     * A new user with money picks a loan from the invest list, enters an amount, picks a
     * coupon, agrees and confirms; the custody bank takes the tender and the success page shows.
     * The balance and the loan's remainder drop by the amount, the coupon is used.
     */
    @Test
    public void invest() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000901", 20000);
        Store.Coupon c = coupon(u);
        double left = store.loans.get("2001").total - store.loans.get("2001").invested;

        AppDriver app = confirm(investTab(AppDriver.login(u.mobile, PW)), "消费贷-月月盈A1901");
        assertEquals("20000.00", ((TextView) app.view(R.id.user_cash)).getText().toString());
        app.type(R.id.et_Money, "1000");
        assertTrue(((TextView) app.view(R.id.overdue_income)).getText().toString().endsWith("元"));
        app.click(R.id.test);
        app.waitFor(GiftCouponChooseActivity.class, 2000);
        clickItem(app, "¥20返现券");
        assertEquals("返现金额(元)：20", ((TextView) app.view(R.id.tv_return_cash)).getText().toString());
        app.click(R.id.btn_rpc_sure);
        app.waitFor(ConfirmInvestActivity.class, 2000);
        assertEquals("已选择1个返现券,返现金额20元", ((TextView) app.view(R.id.red_state)).getText().toString());
        app.click(R.id.checkbox_rela);
        app.click(R.id.bt_invest_rightnow);
        app.waitFor(RegisterSuccessActivity.class, 10000);
        assertTrue(app.screenText().contains("恭喜您，出借成功！"));

        assertEquals(20000 - 1000 + 20, u.cash, 0.001);
        assertEquals(left - 1000, store.loans.get("2001").total - store.loans.get("2001").invested, 0.001);
        assertEquals("3", c.state);
        // 继续出借 closes the page (the confirm screen closed when the bank page did) and turns home to the invest tab
        app.click(R.id.next_bt);
        app.waitFor(DetailsActivity.class, 3000);
        app.back();
        app.waitFor(HomeActivity.class, 3000);
        assertTrue(((android.widget.RadioButton) app.view(R.id.rb_invest)).isChecked());
    }

    /**
     * Before the confirm screen the loan's invest button checks, in order, the custody account,
     * the e-signature account and the risk level, each with its dialog.
     */
    @Test
    public void investGates() {
        Store store = AppDriver.gateway().store();
        Store.User u = store.addUser("15900000904", PW);
        AppDriver app = investTab(AppDriver.login(u.mobile, PW));
        clickItem(app, "消费贷-月月盈A1901");
        app.waitFor(DetailsActivity.class, 3000);
        assertTrue(app.until(() -> "立即出借".equals(((Button) app.view(R.id.bt)).getText().toString()), 5000));
        assertGate(app, "开通银行资金账户,才能出借哦");
        store.openAccount(u.mobile, "李测试", "110101199001010904");
        assertGate(app, "出借前请先开通电子签章账户");
        u.signed = true;
        assertGate(app, "完成风险承受能力评估，才能出借哦");
        u.riskLevel = "稳健型";
        app.click(R.id.bt);
        app.waitFor(ConfirmInvestActivity.class, 5000);
    }

    /** Taps the loan's invest button: this dialog shows, and is closed. */
    static void assertGate(AppDriver app, String message) {
        app.click(R.id.bt);
        assertTrue(app.screenText(), app.until(() -> app.dialog() != null && app.screenText().contains(message), 5000));
        app.dialog().dismiss();
        app.step();
    }

    /**
     * The confirm screen's amount checks, in the order it makes them: an amount at all, the
     * balance (before the loan's remainder), the minimum, the step, the agreement; an amount over
     * the balance is refused and nothing is lent.
     */
    @Test
    public void investAmountChecks() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000902", 20000);
        // here the confirm screen opens from the list row's own button
        AppDriver app = investTab(AppDriver.login(u.mobile, PW));
        assertEquals("立即出借", buttonText(app, "消费贷-月月盈A1901"));
        rowButton(app, "消费贷-月月盈A1901").performClick();
        app.waitFor(ConfirmInvestActivity.class, 5000);
        assertTrue(app.until(() -> "消费贷-月月盈A1901".equals(((TextView) app.view(R.id.title)).getText().toString())
                && app.view(R.id.bt_invest_rightnow).isClickable(), 5000));
        Store.Loan l = store.loans.get("2001");
        double left = l.total - l.invested;
        assertRefused(app, "", "请输入出借金额");
        assertRefused(app, String.valueOf((long) left + 100), "你的账户余额不足，请充值");
        assertRefused(app, "50", "出借金额不能小于起投金额");
        assertRefused(app, "150.5", "输入金额不符合规定，请重新输入");
        assertRefused(app, "600", "请知悉并同意《风险告知书》、《借款合同》、《平台服务协议》、《网络借贷平台禁止性行为》、《网络借贷风险提示》");
        app.click(R.id.checkbox_rela);
        assertRefused(app, "25000", "你的账户余额不足，请充值");
        assertEquals(20000, u.cash, 0.001);
        assertEquals(left, l.total - l.invested, 0.001);

        // over the balance before the lender's cap in one loan; a loan rated 3 asks for 进取型 and up, this lender is 平衡型
        AppDriver risky = confirm(app, "惠农贷-稳盈12月C0302");
        risky.click(R.id.checkbox_rela);
        assertRefused(risky, "300100", "你的账户余额不足，请充值");
        assertRefused(risky, "600", null);
        assertTrue(risky.screenText(), risky.dialog() != null && risky.screenText().contains("风险承受能力\"进取型\"及以上的出借人可出借此项目。"));
        assertEquals(20000, u.cash, 0.001);
    }

    /**
     * Coupons: one whose threshold the amount misses can't be picked; one that fits can; once used
     * it is not offered again, and a tender naming a coupon used in the meantime is refused.
     */
    @Test
    public void couponRules() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000903", 20000);
        Store.Coupon c = coupon(u);
        AppDriver app = confirm(investTab(AppDriver.login(u.mobile, PW)), "消费贷-月月盈A1901");
        app.type(R.id.et_Money, "500");
        app.click(R.id.test);
        app.waitFor(GiftCouponChooseActivity.class, 2000);
        assertTrue(app.screenText().contains("不可选择"));
        clickItem(app, "¥20返现券");
        assertEquals("返现金额(元)：0.00", ((TextView) app.view(R.id.tv_return_cash)).getText().toString());
        app.back();
        app.waitFor(ConfirmInvestActivity.class, 2000);
        chooseCoupon(app, "1000");
        assertEquals("返现金额(元)：20", ((TextView) app.view(R.id.tv_return_cash)).getText().toString());
        app.click(R.id.btn_rpc_sure);
        app.waitFor(ConfirmInvestActivity.class, 2000);
        // meanwhile the coupon is used on another device
        synchronized (store) {
            c.state = "3";
        }
        app.click(R.id.checkbox_rela);
        app.click(R.id.bt_invest_rightnow);
        assertTrue(app.until(() -> ("优惠券" + c.qh + "不可用于本次出借").equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(app.top() instanceof ConfirmInvestActivity);
        assertEquals(20000, u.cash, 0.001);
        // the next time the confirm screen opens it offers no coupon
        app.back();
        AppDriver again = confirm(app, "消费贷-月月盈A1901");
        assertEquals("无可用奖券", ((TextView) again.view(R.id.red_state)).getText().toString());
    }

    /** An amount lowered under the picked coupon's threshold drops the coupon: the lending goes without it. */
    @Test
    public void anAmountUnderThePickedCouponsThresholdLendsWithoutIt() {
        Store.User u = investor("15900000905", 20000);
        Store.Coupon c = coupon(u);
        AppDriver app = confirm(investTab(AppDriver.login(u.mobile, PW)), "消费贷-月月盈A1901");
        chooseCoupon(app, "1000");
        app.click(R.id.btn_rpc_sure);
        app.waitFor(ConfirmInvestActivity.class, 2000);
        app.type(R.id.et_Money, "500");
        assertEquals("有可用", ((TextView) app.view(R.id.red_state)).getText().toString());
        app.click(R.id.checkbox_rela);
        app.click(R.id.bt_invest_rightnow);
        app.waitFor(RegisterSuccessActivity.class, 10000);
        assertEquals(20000 - 500, u.cash, 0.001);
        assertEquals("1", c.state);
    }

    /** The borrower can't lend to his own loan: typing an amount leaves the button off. */
    @Test
    public void aBorrowersOwnLoanStaysClosedToHim() {
        Store store = AppDriver.gateway().store();
        Store.User u = investor("15900000907", 20000);
        synchronized (store) {
            store.addLoan("2001", "自借测试", 10000, 0).borrowerId = u.id;
        }
        AppDriver app = investTab(AppDriver.login(u.mobile, PW));
        clickItem(app, "自借测试");
        app.waitFor(DetailsActivity.class, 3000);
        assertTrue(app.until(() -> "立即出借".equals(((Button) app.view(R.id.bt)).getText().toString()), 5000));
        app.click(R.id.bt);
        app.waitFor(ConfirmInvestActivity.class, 5000);
        Button invest = app.view(R.id.bt_invest_rightnow);
        assertTrue(app.until(() -> "不可购买自己发起的借款".equals(invest.getText().toString()), 5000));
        app.type(R.id.et_Money, "1000");
        assertFalse(invest.isEnabled());
    }

    // ---- experience money --------------------------------------------------------------------

    /**
     * A new user with experience money opens the experience loan from the mine tab's
     * experience-money badge and lends it: more than he has is refused, all of it goes through.
     */
    @Test
    public void experienceLoan() {
        Store store = AppDriver.gateway().store();
        Store.User u = store.addUser("15900001001", PW);
        u.experienceMoney = 5000;
        Store.Loan l = store.loans.get("2006");
        double invested = l.invested;
        AppDriver app = AppDriver.login(u.mobile, PW);
        app.click(R.id.rb_mine);
        assertTrue(app.until(() -> app.view(R.id.TYJTP).getVisibility() == View.VISIBLE, 5000));
        app.click(R.id.TYJTP);
        assertTrue(app.screenText().contains("您获得5000.00元体验金还未使用"));
        app.clickText("立即出借");
        app.waitFor(ProjectDetailsActivity.class, 3000);
        assertTrue(app.until(() -> app.screenText().contains("新手体验标") && app.screenText().contains("项目信息"), 5000));
        assertEquals("5000.00", ((TextView) app.view(R.id.tv_usedredpacket)).getText().toString());
        app.type(R.id.et_Money, "6000");
        app.click(R.id.bt_invest_rightnow);
        assertEquals("体验金不足", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_Money, "5000");
        app.click(R.id.bt_invest_rightnow);
        assertTrue(app.until(() -> "出借成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(app.until(() -> "0.00".equals(((TextView) app.view(R.id.tv_usedredpacket)).getText().toString()), 5000));
        assertEquals(0, u.experienceMoney, 0.001);
        assertEquals(invested + 5000, l.invested, 0.001);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** A new user who can invest: custody account and e-signature opened, risk level set, this balance. */
    static Store.User investor(String mobile, double cash) {
        Store store = AppDriver.gateway().store();
        Store.User u = store.addUser(mobile, PW);
        store.openAccount(mobile, "李测试", "1101011990010" + mobile.substring(7));
        if (cash > 0) store.addBalance(mobile, cash);
        u.riskLevel = "平衡型";
        u.signed = true;
        return u;
    }

    /** Gives the user a ¥20 cash coupon for lendings of 1000 and up. */
    static Store.Coupon coupon(Store.User u) {
        Store.Coupon c = AppDriver.gateway().store().addCoupon(u.mobile, "1", 20, 30, "测试返现券");
        c.sytj = 1000;
        c.qtqx = 1;
        return c;
    }

    /** On the confirm screen: enters the amount, opens the coupon chooser and taps the ¥20 coupon. */
    static void chooseCoupon(AppDriver app, String amount) {
        app.type(R.id.et_Money, amount);
        app.click(R.id.test);
        app.waitFor(GiftCouponChooseActivity.class, 2000);
        clickItem(app, "¥20返现券");
    }

    /** From the home screen to the invest tab with its first page shown. */
    static AppDriver investTab(AppDriver app) {
        app.click(R.id.rb_invest);
        assertTrue(app.until(() -> list(app) != null && list(app).getCount() > 0, 5000));
        return app;
    }

    /** From the invest tab, opens the loan and taps its invest button: the confirm screen, loaded. */
    static AppDriver confirm(AppDriver app, String title) {
        while (!(app.top() instanceof HomeActivity)) app.back();
        clickItem(app, title);
        app.waitFor(DetailsActivity.class, 3000);
        assertTrue(app.until(() -> "立即出借".equals(((Button) app.view(R.id.bt)).getText().toString()), 5000));
        app.click(R.id.bt);
        app.waitFor(ConfirmInvestActivity.class, 5000);
        assertTrue(app.until(() -> ((TextView) app.view(R.id.user_cash)).getText().length() > 0
                && title.equals(((TextView) app.view(R.id.title)).getText().toString())
                && app.view(R.id.bt_invest_rightnow).isClickable(), 5000));
        return app;
    }

    /** Enters the amount and confirms: the screen stays, with this message (null: none checked). */
    static void assertRefused(AppDriver app, String amount, String message) {
        ShadowToast.reset();
        app.type(R.id.et_Money, amount);
        app.click(R.id.bt_invest_rightnow);
        if (message != null) assertTrue(ShadowToast.getTextOfLatestToast(), app.until(() -> message.equals(ShadowToast.getTextOfLatestToast()), 5000));
        app.run(300);
        assertTrue(app.top() instanceof ConfirmInvestActivity);
    }

    static ListView list(AppDriver app) {
        return app.top().findViewById(R.id.lv);
    }

    /** The titles of the rows the invest list holds. */
    static String titles(AppDriver app) {
        StringBuilder b = new StringBuilder();
        ListView lv = list(app);
        for (int i = 0; i < lv.getCount(); i++) {
            b.append(((LoanListInfo.BodyEntity.PageDataEntity.DataEntity) lv.getItemAtPosition(i)).getJKBT()).append('\n');
        }
        return b.toString();
    }

    /** The text the progress button of this loan's row shows once the row is on screen and drawn. */
    static String buttonText(AppDriver app, String title) {
        ListView lv = list(app);
        int pos = titles(app).substring(0, titles(app).indexOf(title)).split("\n", -1).length - 1;
        lv.setSelection(pos);
        app.step();
        draw(app);
        return rowButton(app, title).getText();
    }

    static ProgressButton rowButton(AppDriver app, String title) {
        ListView lv = list(app);
        int pos = titles(app).substring(0, titles(app).indexOf(title)).split("\n", -1).length - 1;
        return lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(R.id.progressButton);
    }

    /** Renders the top screen once, as the display would before the user taps what it shows. */
    static void draw(AppDriver app) {
        View root = app.top().getWindow().getDecorView();
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(b));
    }

    /** Scrolls a list to its end and pulls up there, in the refresh layout around it. */
    static void pullUp(AppDriver app, ListView lv, int refreshLayout) {
        lv.setSelection(lv.getCount() - 1);
        app.step();
        app.swipe(app.view(refreshLayout), 0, -400);
    }

    /** Taps the row of a list or grid that shows this text, scrolling the list to it when needed. */
    static void clickItem(AppDriver app, String text) {
        View v = AppDriver.find(app.top().getWindow().getDecorView(), text);
        AdapterView<?> scrolled = v == null ? adapterView(app.top().getWindow().getDecorView()) : null;
        for (int i = 0; v == null && scrolled != null && i < scrolled.getCount(); i++) {
            scrolled.setSelection(i);
            app.step();
            v = AppDriver.find(app.top().getWindow().getDecorView(), text);
        }
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + app.screenText());
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        app.step();
    }

    static AdapterView<?> adapterView(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> f = adapterView(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
