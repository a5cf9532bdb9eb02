/*
 * Robolectric tests that drive the app from login through the mine tab, the asset breakdown and
 * its chart, the cash-flow list, the lending-record pager and both calendars. Each screen's
 * figures are checked against records put straight into the gateway's Store. Each test builds its
 * own user with newUser and seeds loans, lendings and balances through store(). mineTab then logs
 * in and waits for the tab's data, and the other static helpers read adapter rows, find pager
 * pages and calendar cells, and step the calendar by its arrows. Expected amounts go through m so
 * they match the two-decimal text the screens show.
 */
package com.quaretor;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaretor.activity.AccountAssetActivity;
import com.quaretor.activity.InvestRecordActivity;
import com.quaretor.activity.InvestmentRecordDetailActivity;
import com.quaretor.activity.MoneyWaterActivity;
import com.quaretor.clander.CalendarActivity;
import com.quaretor.clander.CalendarAdapter;
import com.quaretor.view.roundrate.RoundRateBean;
import com.quaretor.view.roundrate.RoundRateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import gateway.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My account, lending records and the two calendars, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Password given to every user newUser makes; mineTab logs in with it.
     */
    static final String PASSWORD = "abc123";
    /**
     * Counts the users made in this run; each new value fills the last four digits of a mobile.
     */
    private static int users;

    /** A new user with an opened custody account, as the store makes one. */
    static String newUser(String prefix) {
        // The mobile is the prefix, then the microsecond clock mod 10000, then the counter, each
        // padded to four digits: prefix "135", clock part 427 and the third user give
        // "13504270003". The counter keeps the mobiles of one run apart while it stays below
        // 10000.
        String mobile = prefix + String.format("%04d%04d", (System.nanoTime() / 1000) % 10000, ++users);
        Store s = AppDriver.gateway().store();
        s.addUser(mobile, PASSWORD);
        // The custody account is opened in the store rather than through the opening screens, so
        // tests using these users start with it open.
        s.openAccount(mobile, "测试用户", "110101199001011234");
        return mobile;
    }

    /**
     * Every test in this class reaches the same store the app under test reads through the
     * gateway.
     */
    static Store store() {
        return AppDriver.gateway().store();
    }

    /**
     * Formats money as the screens do: two decimals, rounded half up, plain notation.
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 gives "2.68",
     * where the exact binary value would round down; 20000 gives "20000.00".
     */
    static String m(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String text(AppDriver app, int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** A view of the mine tab (the home screen holds every tab's views). */
    static View mine(AppDriver app, int id) {
        // The home activity holds every tab's fragment, so the search is limited to the
        // MineFragment's own view. Fails, naming the top activity, when no such fragment is
        // attached.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.quaretor.fragment.MineFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no mine tab on " + app.top());
    }

    static String mineText(AppDriver app, int id) {
        return ((TextView) mine(app, id)).getText().toString();
    }

    /** Logs in from the app's start and opens the mine tab with its figures loaded. */
    static AppDriver mineTab(String mobile) {
        AppDriver app = AppDriver.login(mobile, PASSWORD);
        app.click(R.id.rb_mine);
        // Waits up to ten seconds for two signs of loaded data: the loading view gone, and
        // userName no longer showing its placeholder "用户名". On a timeout the assertion message is
        // the screen's text.
        assertTrue(app.screenText(), app.until(() -> mine(app, R.id.loading).getVisibility() == View.GONE
                && !"用户名".equals(mineText(app, R.id.userName)), 10000));
        return app;
    }

    /** Taps a row of a list, as a finger on it does. */
    static void tapRow(AppDriver app, AdapterView<?> list, int position) {
        // getChildAt counts from the first visible row, so the adapter position is shifted:
        // position 5 with rows 3 onward on screen is child 2. The row must be on screen for a
        // child to exist.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Lets the click's handler, and any activity it starts, run before the caller looks.
        app.step();
    }

    /** Pulls a list up past its last row: the refresh layout loads the next page. */
    static void loadMore(AppDriver app, ListView list) {
        // Scrolling to the last row first makes the swipe on the list's parent a pull at the end
        // of the list. The 100 ms run lets the scroll settle before the swipe, and a dy of −400
        // drags upward.
        list.setSelection(list.getCount() - 1);
        app.run(100);
        app.swipe((View) list.getParent(), 0, -400);
    }

    static double unpaid(Store.Invest i, boolean principal) {
        // Sums principal or interest over the phases not yet paid; it is 0 when every phase is
        // paid.
        double s = 0;
        for (Store.Phase p : i.phases) if (!p.paid) s += principal ? p.principal : p.interest;
        return s;
    }

    @Test
    public void mineTabShowsTheBalancesTheAssetChartAndTheCashFlow() {
        String mobile = newUser("135");
        Store.Loan loan = store().addLoan("2005", "安享贷-资产" + mobile.substring(7), 20000, 41);
        Store.Invest lent = store().lend(mobile, loan.id, 20000, 40);
        // Added after the lending, this 3000 becomes part of the cash and the newest cash flow.
        store().addBalance(mobile, 3000);
        Store.User u = store().user(mobile);
        // The first phase is already paid once the lending is made, so its interest is both the
        // earnings the tab shows and a flow in the list.
        double paidInterest = lent.phases.get(0).interest;
        assertTrue(lent.phases.get(0).paid);

        AppDriver app = mineTab(mobile);
        // Cash, unpaid principal plus interest (DSBX) and paid interest are each compared with the
        // store's own figures, not with fixed numbers.
        assertEquals(m(u.cash), mineText(app, R.id.tv_cash));
        assertEquals(m(unpaid(lent, true) + unpaid(lent, false)), mineText(app, R.id.DSBX));
        assertEquals(m(paidInterest), mineText(app, R.id.tv_earnings));
        // A plain lender sees this caption here, while the repayment test expects a borrower to
        // see the next-due caption in the same view.
        assertEquals("已收收益（元）", mineText(app, R.id.TV_LJSY));

        app.click(R.id.account_asset);
        AccountAssetActivity asset = app.waitFor(AccountAssetActivity.class, 5000);
        assertEquals(m(unpaid(lent, true)), rowValue(asset, R.id.DSBJ));
        assertEquals(m(unpaid(lent, false)), rowValue(asset, R.id.DSSY));
        assertEquals(m(u.cash), rowValue(asset, R.id.KYYE));
        // LJCZ is the top-ups so far: the 20000 one made for the lending plus the 3000 added
        // afterwards, 23000.
        assertEquals(m(23000), rowValue(asset, R.id.LJCZ));
        // the chart: one slice per part, each its share of the total, in the row's colour
        List<RoundRateBean> slices = slices(asset.findViewById(R.id.roundrate));
        // A slice sweeps its part of this total times 360. With 3000 cash in a 24000 total, the
        // cash slice would span 45 degrees.
        double total = u.cash + unpaid(lent, true) + unpaid(lent, false);
        // Five slices, but only principal (0) and cash (2) are checked by value; the sum check
        // covers the other three together.
        assertEquals(5, slices.size());
        assertEquals(unpaid(lent, true) / total * 360, slices.get(0).getSweepDegrees(), 0.1);
        assertEquals(u.cash / total * 360, slices.get(2).getSweepDegrees(), 0.1);
        float sum = 0;
        for (RoundRateBean b : slices) sum += b.getSweepDegrees();
        // The sweeps are floats, so the full circle is checked within 0.1 degree.
        assertEquals(360, sum, 0.1);
        TextView principal = asset.findViewById(R.id.DSBJ).findViewById(R.id.tv_first_value);
        // The principal row's value text is drawn in slice 0's colour, which ties the chart's
        // slice order to the rows.
        assertEquals(slices.get(0).getColor(), principal.getCurrentTextColor());

        app.click(R.id.title_right);
        MoneyWaterActivity water = app.waitFor(MoneyWaterActivity.class, 5000);
        ListView list = water.findViewById(R.id.lv);
        // Four flows: the lending's own top-up, the lending, the paid interest and the later
        // top-up.
        assertTrue(app.until(() -> list.getCount() == 4, 5000));
        // newest first: the top-up after the lending, the interest paid, the lending, its top-up
        assertEquals("充值", rowText(list, 0, R.id.type));
        assertEquals("+3000.00", rowText(list, 0, R.id.tv_project_detail));
        assertEquals("回款利息", rowText(list, 1, R.id.type));
        assertEquals("+" + m(paidInterest), rowText(list, 1, R.id.tv_project_detail));
        assertEquals("-20000.00", rowText(list, 2, R.id.tv_project_detail));
        // The lending row carries the loan's title as its project name.
        assertEquals(loan.title, rowText(list, 2, R.id.tv_project_name));
    }

    static String rowValue(AccountAssetActivity a, int row) {
        // Each asset row is a view holding its own tv_first_value, so the row is found by its id
        // first and the value inside it.
        return ((TextView) a.findViewById(row).findViewById(R.id.tv_first_value)).getText().toString();
    }

    static String rowText(ListView list, int position, int id) {
        // Builds a fresh row from the adapter instead of reading a child view, so a position off
        // screen can be read as well. The row is not attached to the list.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static List<RoundRateBean> slices(RoundRateView chart) {
        try {
            // The chart's slice list is read from its private roundRateData field. A missing or
            // renamed field fails the test with an AssertionError wrapping the reflection error.
            Field f = RoundRateView.class.getDeclaredField("roundRateData");
            f.setAccessible(true);
            return (List<RoundRateBean>) f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void lendingRecordsShowByStateAndARecordOpensItsDetail() {
        String mobile = newUser("135");
        // Two loans: one this user lends in full, which is repaying, and a large one lent only
        // 3000, which is still raising. The first two tabs are expected to hold one each.
        Store.Loan repaying = store().addLoan("2005", "安享贷-回款" + mobile.substring(7), 6000, 36);
        Store.Invest lent = store().lend(mobile, repaying.id, 6000, 35);
        Store.Loan raising = store().addLoan("2002", "智造贷-筹款" + mobile.substring(7), 900000, 60);
        store().lend(mobile, raising.id, 3000, 0.5);

        AppDriver app = mineTab(mobile);
        app.click(R.id.invest_list);
        InvestRecordActivity records = app.waitFor(InvestRecordActivity.class, 5000);
        List<ListView> tabs = lists(records);
        // lists returns the pager's record lists in page order; four pages are expected.
        assertEquals(4, tabs.size());
        // Both first tabs must finish loading before their rows are read.
        assertTrue(app.until(() -> tabs.get(0).getCount() == 1 && tabs.get(1).getCount() == 1, 5000));
        assertEquals(repaying.title, rowText(tabs.get(0), 0, R.id.title));
        assertEquals("6000.00", rowText(tabs.get(0), 0, R.id.investAmount));
        assertEquals(raising.title, rowText(tabs.get(1), 0, R.id.title));
        // The third tab has no record for this user.
        assertEquals(0, tabs.get(2).getCount());

        // Tapping the repaying record opens its detail, which is read once sv_root turns visible.
        tapRow(app, tabs.get(0), 0);
        InvestmentRecordDetailActivity detail = app.waitFor(InvestmentRecordDetailActivity.class, 5000);
        assertTrue(app.until(() -> detail.findViewById(R.id.sv_root).getVisibility() == View.VISIBLE, 5000));
        assertEquals("6000.00元", text(app, R.id.tv_tzje));
        // The detail's phase progress shows "1/6".
        assertEquals("1/6", text(app, R.id.tv_qishu));
        // Phase 0's interest is shown as the earnings so far, and phase 1's interest as the next
        // phase's amount.
        assertEquals(m(lent.phases.get(0).interest) + "元", text(app, R.id.tv_ljsy));
        assertEquals(m(lent.phases.get(1).interest) + "元", text(app, R.id.tv_xqdszj));
        assertEquals(repaying.title, text(app, R.id.title_name));
    }

    /** The record lists of the pager's pages, in tab order. */
    static List<ListView> lists(InvestRecordActivity a) {
        // The fragment manager's order need not be page order, so each list is placed by the left
        // edge of its page inside the pager and sorted by it. Only fragments that have a view are
        // kept, so a page not yet created is left out of the result.
        List<ListView> out = new ArrayList<>();
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.pager);
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) out.add((ListView) f.getView().findViewById(R.id.lv));
        }
        out.sort((x, y) -> Integer.compare(pageOf(pager, x), pageOf(pager, y)));
        return out;
    }

    private static int pageOf(android.support.v4.view.ViewPager pager, View v) {
        while (v.getParent() != pager) v = (View) v.getParent();
        return v.getLeft();
    }

    @Test
    public void cashFlowAndRecordListsLoadTwentyRowsAPage() {
        String mobile = newUser("135");
        Store.Loan loan = store().addLoan("2005", "安享贷-分页" + mobile.substring(7), 21000, 3);
        // Twenty-one lendings of 1000 fill the 21000 loan.
        for (int k = 0; k < 21; k++) store().lend(mobile, loan.id, 1000, 2);
        // 21 lendings and their 21 top-ups: 42 flows, three pages

        AppDriver app = mineTab(mobile);
        app.click(R.id.invest_list);
        InvestRecordActivity records = app.waitFor(InvestRecordActivity.class, 5000);
        ListView collecting = lists(records).get(0);
        // The first page holds 20 records, the next pull adds the 21st, and a third pull adds
        // nothing, so the list stays at 21 and the last-page toast shows.
        assertTrue(app.until(() -> collecting.getCount() == 20, 5000));
        loadMore(app, collecting);
        assertTrue(app.until(() -> collecting.getCount() == 21, 5000));
        // Cleared so the toast waited for comes from this pull, not from an earlier one.
        ShadowToast.reset();
        loadMore(app, collecting);
        assertTrue(app.until(() -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(21, collecting.getCount());
        // Back on the home screen, so the asset entry of the mine tab can be clicked.
        app.back();

        app.click(R.id.account_asset);
        app.waitFor(AccountAssetActivity.class, 5000);
        app.click(R.id.title_right);
        MoneyWaterActivity water = app.waitFor(MoneyWaterActivity.class, 5000);
        ListView flows = water.findViewById(R.id.lv);
        assertTrue(app.until(() -> flows.getCount() == 20, 5000));
        loadMore(app, flows);
        // The 42 flows arrive as pages of 20, 20 and 2.
        assertTrue(app.until(() -> flows.getCount() == 40, 5000));
        loadMore(app, flows);
        assertTrue(app.until(() -> flows.getCount() == 42, 5000));
        ShadowToast.reset();
        loadMore(app, flows);
        assertTrue(app.until(() -> "已经是最后一页".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertEquals(42, flows.getCount());
        // the last row is the oldest flow: the first top-up
        assertEquals("充值", rowText(flows, 41, R.id.type));
    }

    /** The grid cell of this day of the shown month. */
    static View cell(CalendarActivity a, int day) {
        // Each grid item's date text is the day number, a dot, then that day's mark. The first
        // position whose number matches the day is taken.
        AdapterView<?> grid = a.findViewById(R.id.gridview);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getDateByClickItem(p).split("\\.")[0].equals(String.valueOf(day))) {
                // getView builds a fresh cell, so its background shows what the adapter sets for
                // that day now.
                return adapter.getView(p, null, grid).findViewById(R.id.tvtext);
            }
        }
        throw new AssertionError("no day " + day);
    }

    static String mark(CalendarActivity a, int day) {
        AdapterView<?> grid = a.findViewById(R.id.gridview);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            String[] s = adapter.getDateByClickItem(p).split("\\.");
            // The mark is the text after the dot, trimmed, or empty when there is no dot:
            // "12.未回(1)" gives "未回(1)".
            if (s[0].equals(String.valueOf(day))) return s.length > 1 ? s[1].trim() : "";
        }
        throw new AssertionError("no day " + day);
    }

    static int position(CalendarActivity a, int day) {
        CalendarAdapter adapter = (CalendarAdapter) ((AdapterView<?>) a.findViewById(R.id.gridview)).getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getDateByClickItem(p).split("\\.")[0].equals(String.valueOf(day))) return p;
        }
        throw new AssertionError("no day " + day);
    }

    /** Taps a day of the shown month. */
    static void tapDay(AppDriver app, CalendarActivity a, int day) {
        AdapterView<?> grid = a.findViewById(R.id.gridview);
        int p = position(a, day);
        // The position also serves as the item id.
        grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        app.step();
    }

    /** Waits for the month's answer and the day it selects (the day's list or its empty view). */
    static void settled(AppDriver app, CalendarActivity a) {
        // The month's data has arrived once either the day's list container or the no-data view is
        // visible.
        assertTrue(app.until(() -> a.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE
                || a.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000));
    }

    static int color(View cell) {
        // Reads the solid colour of the cell's GradientDrawable background; a background of
        // another drawable type fails the cast.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }

    static String shown(CalendarActivity a) {
        return ((TextView) a.findViewById(R.id.tv_month)).getText().toString().trim();
    }

    static String monthTitle(Calendar c) {
        // Calendar months count from 0, so one is added: month index 2 is written "3月".
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    /** Steps the calendar by its arrows from the month it shows to the month of this time. */
    static void goTo(AppDriver app, CalendarActivity a, long time) {
        Calendar want = Calendar.getInstance();
        want.setTimeInMillis(time);
        String[] ym = shown(a).replace("月", "").split("年");
        // The month difference is years times 12 plus months. From a December to the January after
        // it is 12 + 1 − 12 = 1 step forward, and a negative count steps back.
        int steps = (want.get(Calendar.YEAR) - Integer.parseInt(ym[0])) * 12 + want.get(Calendar.MONTH) + 1 - Integer.parseInt(ym[1]);
        for (int k = 0; k < Math.abs(steps); k++) {
            String before = shown(a);
            app.click(steps > 0 ? R.id.right_img : R.id.left_img);
            // Waits for the title to change before the next click, so a click made while a month
            // is still loading is not lost.
            assertTrue(app.until(() -> !shown(a).equals(before), 5000));
        }
        assertEquals(monthTitle(want), shown(a));
    }

    /**
     * The day of the month in the default time zone, the same one goTo and monthTitle use.
     */
    static int dayOf(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void collectionCalendarMarksTheDaysAndListsADay() {
        String mobile = newUser("135");
        Store.Loan loan = store().addLoan("2001", "月月盈-回款" + mobile.substring(7), 8000, 41);
        Store.Invest lent = store().lend(mobile, loan.id, 8000, 40);
        Store.Phase paid = lent.phases.get(0), next = lent.phases.get(1);
        // The lending leaves the first phase paid and the second unpaid, which gives one day for
        // each mark.
        assertTrue(paid.paid);
        assertFalse(next.paid);

        AppDriver app = mineTab(mobile);
        app.click(R.id.Huikuanrili);
        CalendarActivity cal = app.waitFor(CalendarActivity.class, 5000);
        assertEquals("回款计划", text(app, R.id.title_name));
        // The calendar is first left to finish loading the month it opens on.
        settled(app, cal);

        // the month of the paid phase: its day is marked collected
        goTo(app, cal, paid.date);
        assertEquals("已回(1)", mark(cal, dayOf(paid.date)));

        // the month of the next phase: its day is marked to collect; that day's list shows the lending
        goTo(app, cal, next.date);
        assertEquals("未回(1)", mark(cal, dayOf(next.date)));
        tapDay(app, cal, dayOf(next.date));
        android.support.v7.widget.RecyclerView list = cal.findViewById(R.id.refershList);
        // The row is read with getChildAt, so this waits for the container, the adapter's single
        // item and the laid-out child together.
        assertTrue(app.until(() -> cal.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE
                && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, 5000));
        // The header amount is that day's principal plus interest.
        assertEquals(m(next.principal + next.interest), text(app, R.id.two_money));
        assertEquals("￥" + m(next.principal + next.interest), ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
        assertEquals(loan.title, ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // another day: nothing to collect; the marked day keeps its colour
        tapDay(app, cal, dayOf(next.date) == 1 ? 2 : 1);
        assertTrue(app.until(() -> cal.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000));
        // Selecting another day must not repaint the due day; its cell keeps the E7383D colour.
        assertEquals(cal.getResources().getColor(R.color.E7383D), color(cell(cal, dayOf(next.date))));
    }

    @Test
    public void repaymentCalendarMarksTheBorrowersDueDaysAndListsThem() {
        String lender = newUser("135");
        String borrower = newUser("136");
        Store.Loan loan = store().addLoan("2001", "月月盈-还款" + borrower.substring(7), 5000, 2);
        // The loan is tied to the borrower and the borrower's roles are set while holding the
        // store's lock, the same monitor MoneyTest's helpers take when changing the store.
        synchronized (store()) {
            loan.borrowerId = store().user(borrower).id;
            store().user(borrower).roles = "3";
        }
        Store.Invest lent = store().lend(lender, loan.id, 5000, 1);
        Store.Phase first = lent.phases.get(0);

        AppDriver app = mineTab(borrower);
        // This user's mine tab shows the repayment calendar entry and the next-due caption.
        assertEquals(View.VISIBLE, mine(app, R.id.huanKrl).getVisibility());
        assertEquals("下期应还（元）", mineText(app, R.id.TV_LJSY));
        app.click(R.id.huanKrl);
        CalendarActivity cal = app.waitFor(CalendarActivity.class, 5000);
        assertEquals("还款日历", text(app, R.id.title_name));
        assertEquals("应还金额", text(app, R.id.one_name));
        assertEquals("账户余额", text(app, R.id.two_name));
        settled(app, cal);

        goTo(app, cal, first.date);
        assertEquals("未还(1)", mark(cal, dayOf(first.date)));
        tapDay(app, cal, dayOf(first.date));
        AdapterView<?> dues = cal.findViewById(R.id.lv_huankuan);
        // The due list is an AdapterView, so here its count is enough and the row is built from
        // the adapter.
        assertTrue(app.until(() -> cal.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE && dues.getCount() == 1, 5000));
        View row = dues.getAdapter().getView(0, null, dues);
        // The due row writes "¥" but the header below uses the full-width "￥"; each is checked as
        // it is shown.
        assertEquals("¥" + m(first.principal + first.interest), ((TextView) row.findViewById(R.id.money)).getText().toString());
        assertEquals("1/6", ((TextView) row.findViewById(R.id.jindu)).getText().toString());
        assertEquals("￥" + m(first.principal + first.interest), text(app, R.id.one_money));
        // the borrower's balance is below what is due: the top-up row shows
        assertEquals(View.VISIBLE, app.view(R.id.chongzhi).getVisibility());
        // another day selected: the due day keeps its colour
        tapDay(app, cal, dayOf(first.date) == 1 ? 2 : 1);
        // As in the collection calendar, selecting another day must not repaint the due day's
        // cell.
        assertEquals(cal.getResources().getColor(R.color.E7383D), color(cell(cal, dayOf(first.date))));
    }

    @Test
    public void calendarMonthsCrossTheYearAndAMonthWithNoneShowsNone() {
        String mobile = newUser("135");
        AppDriver app = mineTab(mobile);
        app.click(R.id.Huikuanrili);
        CalendarActivity cal = app.waitFor(CalendarActivity.class, 5000);
        settled(app, cal);
        Calendar c = Calendar.getInstance();
        // The calendar opens on the current month.
        assertEquals(monthTitle(c), shown(cal));
        // forward through December into January of the next year, then back again
        for (int k = 0; k < 13; k++) {
            c.add(Calendar.MONTH, 1);
            goTo(app, cal, c.getTimeInMillis());
        }
        c.add(Calendar.MONTH, -13);
        goTo(app, cal, c.getTimeInMillis());
        // no lendings: no day carries a mark and the day's list is empty
        AdapterView<?> grid = cal.findViewById(R.id.gridview);
        CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            // split drops trailing empty strings, so every cell's text needs something after the
            // dot, such as a space that trims to empty. A cell whose text ends at the dot has no
            // second part, and the index fails rather than the assertion.
            assertEquals(adapter.getDateByClickItem(p), "", adapter.getDateByClickItem(p).split("\\.")[1].trim());
        }
        assertTrue(app.until(() -> cal.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE, 5000));
        // With nothing due in the month, the day's view shows the no-collection text.
        assertEquals("暂无回款", text(app, R.id.tv_ZWhk));
    }
}
