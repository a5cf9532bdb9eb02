/*
 * Exercises the debt transfer flows from login onwards: selling a holding at a discount rate,
 * another user buying it on the transfer market, and withdrawing a sale. Each test seeds its own
 * loan and holding into the gateway's store and checks both the screens and the store's Invest and
 * User fields afterwards. holding() seeds the data and sellable() brings the seller to the records
 * screen in sell mode; rate() submits the discount form. onSale() puts a holding on sale directly
 * in the store with the same price and fee arithmetic the screens show, so a test can start from a
 * holding already on sale. Shared users, texts and row helpers come from MineTest.
 */
package com.quaretor;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.activity.DebtProjectdetailActivity;
import com.quaretor.activity.FillDebtActivity;
import com.quaretor.activity.InvestRecordActivity;
import com.quaretor.activity.InvestRecordListActivity;
import com.quaretor.activity.ProjectDescriptActivity;
import com.quaretor.activity.RelevantDocActivity;
import com.quaretor.activity.RegisterSuccessActivity;
import com.quaretor.activity.ThrasferDetailActivity;
import com.quaretor.fragment.BorrowFragment;
import com.quaretor.fragment.IntheTransferFragment;
import com.quaretor.service.UserInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import gateway.Store;

import static com.quaretor.MineTest.newUser;
import static com.quaretor.MineTest.rowText;
import static com.quaretor.MineTest.store;
import static com.quaretor.MineTest.tapRow;
import static com.quaretor.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Debt transfer: sell a holding, buy it on the market, withdraw a sale. */
@RunWith(RobolectricTestRunner.class)
public class DebtTest {

    /** A holding of 10000 in a loan of its own, repaying (full), its first phase not yet due. */
    static Store.Invest holding(String mobile, String title) {
        // Each holding gets a loan of its own, so no other lender's record ends up in the seller's
        // list.
        Store.Loan loan = store().addLoan("2005", title, 10000, 21);
        return store().lend(mobile, loan.id, 10000, 20);
    }

    /** From the app's start: the seller's lending records, switched to the holdings that can be sold. */
    static AppDriver sellable(String mobile) {
        AppDriver app = MineTest.mineTab(mobile);
        // The title button first reads 转让 and switches the records to sell mode, after which it
        // reads 关闭.
        app.click(R.id.invest_list);
        InvestRecordActivity records = app.waitFor(InvestRecordActivity.class, 5000);
        assertEquals("转让", text(app, R.id.title_right));
        app.click(R.id.title_right);
        assertEquals("关闭", text(app, R.id.title_right));
        ListView list = MineTest.lists(records).get(0);
        // Waits for the single holding to appear as a row of view type 2, the row form the list
        // uses in sell mode.
        assertTrue(app.until(() -> list.getCount() == 1 && list.getAdapter().getItemViewType(0) == 2, 5000));
        return app;
    }

    static void rate(AppDriver app, String rate) {
        // Clears earlier toasts so that the latest toast comes from this confirmation only.
        ShadowToast.reset();
        app.type(R.id.input_discount, rate);
        app.click(R.id.bt_confirm);
    }

    @Test
    public void sellAHoldingAndAnotherUserBuysItOnTheMarket() {
        String seller = newUser("137");
        // The last four digits of the seller's number make the title unique per seller. position()
        // can then find it among other sales on the market.
        Store.Invest held = holding(seller, "安享贷-转让" + seller.substring(7));
        String title = store().loans.get(held.loanId).title;

        AppDriver app = sellable(seller);
        InvestRecordActivity records = (InvestRecordActivity) app.top();
        ListView list = MineTest.lists(records).get(0);
        assertEquals(title, rowText(list, 0, R.id.title));
        org.robolectric.shadows.ShadowActivity started = org.robolectric.Shadows.shadowOf(records);
        // Drains the queue of activities started so far. After the tap, the queue holds only what
        // that tap started.
        while (started.getNextStartedActivity() != null) {
            // the screens started so far
        }
        tapRow(app, list, 0);
        app.waitFor(FillDebtActivity.class, 5000);
        // the tap opens the transfer form only, not the record's detail as well
        assertEquals(FillDebtActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        // A second start after the transfer form would have shown up here.
        assertNull(started.getNextStartedActivity());
        assertEquals(title, text(app, R.id.tv_project_name));
        assertEquals("0/6", text(app, R.id.tv_progress));
        rate(app, "98.5");
        app.waitFor(ThrasferDetailActivity.class, 5000);
        // Price = principal × rate: 10000 × 98.5% = 9850.00. The fee is 0.5% of the price: 9850 ×
        // 0.005 = 49.25.
        assertEquals("9850.00元", text(app, R.id.tv_CalcCreditRightsValue));
        assertEquals("49.25元", text(app, R.id.tv_tradeCommissionFee));
        assertEquals("10000.00元", text(app, R.id.tv_collectedPrincipal));
        app.click(R.id.get_code);
        assertTrue(app.until(() -> text(app, R.id.text1).endsWith("秒后重新获取"), 5000));
        // The SMS code is read back from the store for the seller's number.
        app.type(R.id.input_edit_code, store().lastSmsCode(seller));
        app.click(R.id.bt_confirm);
        app.waitFor(InvestRecordActivity.class, 5000);
        assertEquals("转出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(held.onSale);
        assertEquals(9850, held.salePrice, 0.001);
        // on sale: no longer among the holdings that can be sold, listed among those on sale
        List<ListView> tabs = MineTest.lists(records);
        // Tab 0 holds sellable holdings and tab 3 holds those on sale. The sale moves from the
        // first to the second.
        assertTrue(app.until(() -> tabs.get(0).getCount() == 0 && tabs.get(3).getCount() == 1, 5000));
        // On the on-sale tab, the row's rate column shows the fee, 49.25.
        assertEquals("49.25", rowText(tabs.get(3), 0, R.id.annualInterestRate));
        // Seller's balance before the sale is bought.
        double sellerCash = store().user(seller).cash;

        // the buyer, on another phone
        UserInfoService.clearSpData(RuntimeEnvironment.getApplication());
        String buyer = newUser("138");
        store().addBalance(buyer, 20000);
        AppDriver b = AppDriver.login(buyer, MineTest.PASSWORD);
        b.click(R.id.rb_borrow);
        ListView market = borrowList(b);
        assertTrue(b.until(() -> position(market, title) >= 0, 5000));
        int row = position(market, title);
        // The market row shows the discount as 9.85 in the rate column and the price as 9850元.
        assertEquals("9.85", rowText(market, row, R.id.annualInterestRate));
        assertEquals("9850元", rowText(market, row, R.id.amount));
        tapRow(b, market, row);
        b.waitFor(DebtProjectdetailActivity.class, 5000);
        // The balance of 20000 reads "20000.0元" here, while the price has two decimals.
        assertTrue(b.until(() -> "9850.00元".equals(text(b, R.id.tv_soldPrice))
                && "20000.0元".equals(text(b, R.id.tv_cash)), 5000));
        assertEquals("98.50%", text(b, R.id.tv_soldDiscountRate));
        // the loan behind the debt: its description, documents and lenders
        b.click(R.id.iv_project_descript);
        b.waitFor(ProjectDescriptActivity.class, 5000);
        b.back();
        b.waitFor(DebtProjectdetailActivity.class, 5000);
        b.click(R.id.iv_relevent_doc);
        b.waitFor(RelevantDocActivity.class, 5000);
        b.back();
        b.waitFor(DebtProjectdetailActivity.class, 5000);
        b.click(R.id.iv_invest_record_list);
        b.waitFor(InvestRecordListActivity.class, 5000);
        b.back();
        b.waitFor(DebtProjectdetailActivity.class, 5000);
        // Back from the three sub-screens, the detail must still show the buyer's balance before
        // buying.
        assertTrue(b.until(() -> "20000.0元".equals(text(b, R.id.tv_cash)), 5000));
        b.click(R.id.bt_confirm_buy);
        b.waitFor(RegisterSuccessActivity.class, 10000);
        assertTrue(b.screenText(), b.screenText().contains("认购成功"));

        // the buyer holds the unpaid phases, the seller is paid less the fee
        assertEquals("5", held.state);
        Store.Invest bought = null;
        for (Store.Invest i : store().invests) if (i.loanId.equals(held.loanId) && i.userId.equals(store().user(buyer).id)) bought = i;
        assertNotNull(bought);
        assertEquals(10000, bought.amount, 0.001);
        assertEquals(20000 - 9850, store().user(buyer).cash, 0.001);
        // The seller gets the price less the fee: 9850 − 49.25 = 9800.75 on top of the balance
        // held before.
        assertEquals(sellerCash + 9850 - 49.25, store().user(seller).cash, 0.001);
    }

    static ListView borrowList(AppDriver app) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            // Takes the first BorrowFragment found, its market list being lv_borrow.
            if (f instanceof BorrowFragment) return f.getView().findViewById(R.id.lv_borrow);
        }
        // No BorrowFragment among the top activity's fragments means the transfer tab was not
        // shown.
        throw new AssertionError("no transfer tab");
    }

    static int position(ListView list, String title) {
        // A linear scan of the adapter's rows by title. It returns -1 when absent, which the
        // caller polls on.
        for (int p = 0; p < list.getCount(); p++) if (title.equals(rowText(list, p, R.id.title))) return p;
        return -1;
    }

    @Test
    public void aSaleIsWithdrawnFromTheListOnSale() {
        String seller = newUser("137");
        Store.Invest held = holding(seller, "安享贷-撤回" + seller.substring(7));
        // Rate 97 gives a price of 9700.00 and a fee of 48.50 through onSale's arithmetic.
        onSale(held, 97);

        AppDriver app = MineTest.mineTab(seller);
        app.click(R.id.invest_list);
        InvestRecordActivity records = app.waitFor(InvestRecordActivity.class, 5000);
        app.clickText("转让中");
        ListView selling = MineTest.lists(records).get(3);
        assertTrue(app.until(() -> selling.getCount() == 1, 5000));
        assertEquals("10000.00", rowText(selling, 0, R.id.investAmount));
        tapRow(app, selling, 0);
        assertEquals("确认撤回此笔债权转让？", ((TextView) app.dialog().findViewById(R.id.dlg_message)).getText().toString());
        app.clickText("确认");
        // Withdrawing clears onSale in the store, and the on-sale list empties.
        assertTrue(app.until(() -> !held.onSale && selling.getCount() == 0, 5000));
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // withdrawn: it can be sold again
        app.clickText("回款中");
        // Switching the collecting tab to sell mode must show the holding as sellable again, as
        // row type 2.
        app.click(R.id.title_right);
        ListView collecting = MineTest.lists(records).get(0);
        assertTrue(app.until(() -> collecting.getCount() == 1 && collecting.getAdapter().getItemViewType(0) == 2, 5000));
    }

    /** Puts a holding on sale as sellCreditRights does. */
    static void onSale(Store.Invest i, double rate) {
        // Locks the store while changing the holding, so the gateway does not read it half
        // updated.
        synchronized (store()) {
            double principal = 0;
            // Only unpaid phases count: the principal still to be collected is what the buyer
            // takes over.
            for (Store.Phase p : i.phases) if (!p.paid) principal += p.principal;
            i.onSale = true;
            i.saleRate = rate;
            // Rounds the price to cents: rate is a percentage, so principal × rate / 100 in cents.
            // 10000 × 98.5 = 985000, giving 9850.00.
            i.salePrice = Math.round(principal * rate) / 100.0;
            // The fee is 0.5% rounded to cents: 9850 × 0.5 = 4925, giving 49.25; for 9700 the fee
            // is 48.50.
            i.saleFee = Math.round(i.salePrice * 0.5) / 100.0;
            i.saleTime = System.currentTimeMillis();
        }
    }

    @Test
    public void theDiscountRateIsNinetyToNinetyNinePointFiveWithOneDecimalAndSetsPriceAndFee() {
        String seller = newUser("137");
        Store.Invest held = holding(seller, "安享贷-折让" + seller.substring(7));
        AppDriver app = sellable(seller);
        tapRow(app, MineTest.lists((InvestRecordActivity) app.top()).get(0), 0);
        app.waitFor(FillDebtActivity.class, 5000);

        // Each pair is the input and the toast it must produce. Empty input, out-of-range values
        // and more than one decimal place are refused, and "095" counts as out of range.
        String[][] refused = {{"", "请输入折让率"}, {".5", "请输入90~99.5之间的数字"}, {"98.55", "最多可输入一位小数"},
                {"095", "请输入90~99.5之间的数字"}, {"89.9", "请输入90~99.5之间的数字"}, {"99.6", "请输入90~99.5之间的数字"}};
        for (String[] r : refused) {
            rate(app, r[0]);
            assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
            // A refused rate keeps the user on the form.
            assertTrue(app.top() instanceof FillDebtActivity);
        }
        // the limit itself is allowed; the price is principal x rate, the fee 0.5% of the price
        rate(app, "99.5");
        app.waitFor(ThrasferDetailActivity.class, 5000);
        assertEquals("9950.00元", text(app, R.id.tv_CalcCreditRightsValue));
        assertEquals("49.75元", text(app, R.id.tv_tradeCommissionFee));
        assertEquals("99.5%", text(app, R.id.tv_soldDiscountRate));
        // Reaching the detail screen puts nothing on sale. Only the confirmation with the SMS code
        // does.
        assertFalse(held.onSale);
    }

    @Test
    public void theInTransferListStartedByItsHostListsTheSales() {
        String seller = newUser("137");
        Store.Invest held = holding(seller, "安享贷-转让中" + seller.substring(7));
        onSale(held, 96);
        AppDriver app = AppDriver.login(seller, MineTest.PASSWORD);

        // A bare FragmentActivity hosts the fragment outside its usual screen. The login driver is
        // kept only to poll with until().
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IntheTransferFragment.getInstance("8080")).commitNow();
        AdapterView<?> list = host.findViewById(R.id.lv);
        assertTrue(app.until(() -> list.getCount() == 1, 5000));
        // Builds the first row from the adapter directly, without waiting for the list's layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(store().loans.get(held.loanId).title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("10000.00", ((TextView) row.findViewById(R.id.investAmount)).getText().toString());
        assertEquals("9%", ((TextView) row.findViewById(R.id.annualInterestRate)).getText().toString());
        assertEquals("0/3", ((TextView) row.findViewById(R.id.termCount)).getText().toString());
    }
}
