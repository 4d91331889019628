/*
 * Checks ordering as the test user: the payment popup, the phone-bill dialog, subscriptions,
 * online subscriptions, PPV lists, VIP products and packages, all answered by the test server.
 * Each test seeds server data through OrdersDriver before startLoggedIn. It then opens a page,
 * acts on its views and waits on a condition before asserting. Paying flows check the unpaid
 * result code and that the seeded order count does not grow. Unsubscribe and cancel flows check
 * the count falling. tearDown also clears the static dialog callback, so one test's callback
 * cannot reach the next.
 */
package com.talletia.iptvclient.android.mobile.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.ahmobile.epgserver.EpgServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.javabean.SeriesInfoBean;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;
import com.talletia.iptvclient.android.mobile.order.helper.popup.PaymentRequestTask;
import com.talletia.iptvclient.android.mobile.order.phone.OrderDialogActivity;
import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;
import com.talletia.iptvclient.android.mobile.ppv.adapter.PpvTvAdapter;
import com.talletia.iptvclient.android.mobile.ppv.adapter.PpvVodAdapter;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.bean.PackageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Ordering, subscriptions, online subscriptions, PPV and packages, as alice. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * One driver per test instance, set up before and torn down after each test.
     */
    private final OrdersDriver d = new OrdersDriver();

    @Before
    public void setUp() throws Exception {
        d.setUp();
    }

    @After
    public void tearDown() {
        // The callback field is static, so it is cleared here; otherwise a callback set by one
        // test would still hold its counters in the next.
        OrderDialogActivity.callback = null;
        d.tearDown();
    }

    /** An unordered VOD brings up the payment popup; paying goes to the billing stand-in, which answers unpaid. */
    @Test
    public void orderFromPopupStaysUnpaid() throws Exception {
        d.startLoggedIn();
        SeriesInfoBean bean = new SeriesInfoBean();
        bean.setContentCode("vod001");
        bean.setProgramCode("vod001");
        bean.setContentType("1");
        bean.setColumnCode("");
        // Both counters start at -1, so the wait can tell "no callback yet" from the 0 or 1 a
        // callback stores.
        final AtomicInteger payResult = new AtomicInteger(-1);
        final AtomicInteger ordered = new AtomicInteger(-1);
        OrderHelper helper = new OrderHelper(d.driver.current(), bean, new PayManager.PayListener() {
            @Override
            public void onPayResult(int errcode, String msg) {
                payResult.set(errcode);
            }
        }, new OrderHelper.PayStateListener() {
            @Override
            public void onStateChanged(boolean isOrdered) {
                // The boolean is stored as 1 or 0 so it fits an AtomicInteger like the pay result.
                ordered.set(isOrdered ? 1 : 0);
            }
        });
        helper.order();
        // The popup and its product list are checked together, so the wait ends only once the list
        // already holds its one product.
        d.driver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing() && ((ListView) shadowOf(
                RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.product_list)).getAdapter().getCount() == 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("payment popup shows", popup != null && popup.isShowing());
        ListView products = (ListView) popup.getContentView().findViewById(R.id.product_list);
        assertEquals(1, products.getAdapter().getCount());
        // The row view is built straight from the adapter rather than taken from the ListView, so
        // the test does not depend on the list having laid out its children.
        View order = products.getAdapter().getView(0, null, products).findViewById(R.id.order_btn);
        order.performClick();
        // The row's order button is clicked before the confirm button, and the wait below depends
        // on both clicks.
        popup.getContentView().findViewById(R.id.payment_btn_confirm).performClick();
        // The wait ends only after the pay callback got 1, the state callback got false and the
        // server logged the subscribe request.
        d.driver.waitUntil(() -> payResult.get() == 1 && ordered.get() == 0 && d.server.requests().toString().contains("/iptvepg/frame1/sdk_dosubscribe.jsp"));
        assertEquals("billing answers unpaid", 1, payResult.get());
        assertEquals(0, ordered.get());
        // The subscribe request is accepted whether it came as POST or GET.
        assertTrue(d.server.requests().contains("POST /iptvepg/frame1/sdk_dosubscribe.jsp")
                || d.server.requests().contains("GET /iptvepg/frame1/sdk_dosubscribe.jsp"));
        // Unpaid means nothing was added to the user's orders.
        assertEquals(0, d.orderCount());
    }

    /** The phone-bill dialog sends the code request, then the confirmed order comes back unpaid. */
    @Test
    public void phoneBillOrderStaysUnpaid() throws Exception {
        d.startLoggedIn();
        final AtomicInteger result = new AtomicInteger(-1);
        // The dialog reports through this static callback, set before the activity starts so its
        // result is caught.
        OrderDialogActivity.callback = new OrderResultCallback() {
            @Override
            public void onResult(int code, String message) {
                result.set(code);
            }
        };
        Intent intent = new Intent(d.driver.current(), OrderDialogActivity.class);
        // These extras name the product, its display name and its price for the dialog.
        intent.putExtra("productcode", "prod_basic").putExtra("productname", "Basic package").putExtra("price", "5.00");
        d.driver.current().startActivity(intent);
        d.driver.pump();
        assertTrue(d.driver.current() instanceof OrderDialogActivity);
        // Confirming before any phone number or code is entered must not call back, so the result
        // stays at -1.
        d.driver.tap("id:order_dialog_confirm");
        assertEquals("no code yet", -1, result.get());
        d.driver.type("id:order_dialog_phone", "13800000000");
        d.driver.tap("id:order_dialog_get_code");
        // A fixed wait lets the code request finish before the code is typed.
        d.driver.waitMs(800);
        d.driver.type("id:order_dialog_code", "246802");
        d.driver.tap("id:order_dialog_confirm");
        d.driver.waitUntil(() -> result.get() == 1);
        assertEquals(1, result.get());
        // Even a confirmed order answers code 1, unpaid, so no order is stored.
        assertEquals(0, d.orderCount());
    }

    /** The back key on the phone-bill dialog cancels it, as its cancel button does, and lets the payment go. */
    @Test
    public void phoneBillDialogBackKeyCancels() throws Exception {
        d.startLoggedIn();
        final AtomicInteger result = new AtomicInteger(-1);
        OrderDialogActivity.callback = (code, message) -> result.set(code);
        // The payment task starts with an empty parameter map and a no-op runnable; the pump lets
        // it bring up the dialog activity.
        new PaymentRequestTask(d.driver.current(), () -> { }).start(new java.util.HashMap<String, String>());
        d.driver.pump();
        assertTrue(d.driver.current() instanceof OrderDialogActivity);
        d.driver.back();
        // Back reports code 1 at once, with no wait, and the static task field is cleared.
        assertEquals(1, result.get());
        assertEquals(null, OrderDialogActivity.task);
    }

    /** A product paid by phone bill: the SDK's "pay first" answer opens the phone-bill dialog. */
    @Test
    public void phoneBillProductOpensTheValidationDialog() throws Exception {
        d.startLoggedIn();
        SeriesInfoBean bean = new SeriesInfoBean();
        bean.setContentCode("ch002");
        bean.setProgramCode("ch002");
        bean.setContentType("2");
        bean.setColumnCode("");
        // No-op listeners: this test follows where the order leads, not what the callbacks report.
        OrderHelper helper = new OrderHelper(d.driver.current(), bean, (PayManager.PayListener) (c, m) -> { },
                (OrderHelper.PayStateListener) ordered -> { });
        helper.order();
        d.driver.waitUntil(() -> ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.product_list)).getAdapter().getCount() > 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView products = (ListView) popup.getContentView().findViewById(R.id.product_list);
        // Only the row whose product code is prod_cinema gets its order button clicked; the other
        // rows are left as they are.
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            if ("prod_cinema".equals(((com.video.androidsdk.service.bean.Product) products.getAdapter().getItem(i)).getProductcode())) {
                products.getAdapter().getView(i, null, products).findViewById(R.id.order_btn).performClick();
            }
        }
        popup.getContentView().findViewById(R.id.payment_btn_confirm).performClick();
        d.driver.waitUntil(() -> d.driver.current() instanceof OrderDialogActivity);
        assertTrue(d.driver.current() instanceof OrderDialogActivity);
        // The title checks that the dialog got the chosen product's name and price.
        assertEquals("Order Cinema by phone bill for 3.00 by phone bill",
                ((TextView) d.driver.current().findViewById(R.id.order_dialog_title)).getText().toString());
        assertEquals(0, d.orderCount());
    }

    /** My subscriptions list the paid order; unsubscribing removes it on the server and from the list. */
    @Test
    public void subscriptionsUnsubscribe() throws Exception {
        // The order is seeded before login, so the subscription page finds it on its first load.
        d.addOrder("{productcode:'prod_basic',producttype:'0',begintime:'2026.12.01 00:00:00',endtime:'2027.01.01 00:00:00',autocontinue:'1'}");
        d.startLoggedIn();
        d.openHost("order", null);
        // Waits until the first group holds the one seeded order.
        d.driver.waitUntil(() -> ((ExpandableListView) d.driver.find("id:expandableHListView_subscription")).getExpandableListAdapter().getChildrenCount(0) == 1);
        ExpandableListView list = (ExpandableListView) d.driver.find("id:expandableHListView_subscription");
        assertNotNull(list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        android.view.View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Basic package", ((TextView) row.findViewById(R.id.tv_name_subscription_product)).getText().toString());
        // Unsubscribe opens a confirm dialog first; the order goes only once OK is clicked.
        row.findViewById(R.id.btn_unsubscribe).performClick();
        // The wait ends only when both the server record and the on-screen list are empty.
        d.confirmLatestDialog(() -> d.orderCount() == 0 && list.getExpandableListAdapter().getGroupCount() == 0);
        assertEquals(0, d.orderCount());
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    /** The online subscriptions tab lists the coming VOD alice asked for; cancelling drops it. */
    @Test
    public void myOrdersOnlineSubscriptionCancel() throws Exception {
        // The upcomingorders array is added under the server-data lock, as OrdersDriver's own
        // writes are.
        synchronized (d.server.data()) {
            d.alice().add("upcomingorders", com.ahmobile.epgserver.EpgServer.gson().fromJson("['vod001']", com.google.gson.JsonArray.class));
        }
        d.startLoggedIn();
        d.openHost("subscribe_online", null);
        // Tapping rl_online_sub switches to the online tab before its list is read.
        d.driver.tap("id:rl_online_sub");
        d.driver.waitUntil(() -> ((ListView) d.driver.find("id:online_subscribe_list")).getAdapter().getCount() >= 1);
        ListView list = (ListView) d.driver.find("id:online_subscribe_list");
        assertNotNull(list);
        int rows = list.getAdapter().getCount();
        assertTrue("a subscription row", rows >= 1);
        // The last row is cancelled; since the wait below expects both the list and the server
        // array to end empty, the seeded entry must be the only one listed.
        android.view.View row = list.getAdapter().getView(rows - 1, null, list);
        row.findViewById(R.id.btn_cancel).performClick();
        d.driver.waitUntil(() -> d.alice().getAsJsonArray("upcomingorders").size() == 0 && list.getAdapter().getCount() == 0);
        synchronized (d.server.data()) {
            assertEquals(0, d.alice().getAsJsonArray("upcomingorders").size());
        }
        assertEquals(0, list.getAdapter().getCount());
    }

    /** PPV purchases: the VOD tab lists pay-per-view orders of VODs only. */
    @Test
    public void ppvPurchasesListed() throws Exception {
        // The second order below is a basic one with producttype '0'. The VOD tab must still count
        // one row, so only this producttype '3' order is listed.
        d.addOrder("{productcode:'ppv_vod001',contentname:'Movie One',producttype:'3',contenttype:'1',contentcode:'vod001',"
                + "begintime:'2026.12.01 00:00:00',endtime:'2026.12.03 00:00:00',price:'300'}");
        d.addOrder("{productcode:'prod_basic',producttype:'0',contenttype:'1',begintime:'2026.12.01 00:00:00',endtime:'2027.01.01 00:00:00'}");
        d.startLoggedIn();
        d.openHost("ppv", null);
        d.driver.waitUntil(() -> count(d.driver.current().getWindow().getDecorView(), PpvVodAdapter.class) == 1);
        assertEquals("one VOD purchase", 1, count(d.driver.current().getWindow().getDecorView(), PpvVodAdapter.class));
        // count gives 0 only when a list with a PpvTvAdapter exists and is empty, and -1 when no
        // such list exists at all.
        assertEquals("no TV purchase", 0, count(d.driver.current().getWindow().getDecorView(), PpvTvAdapter.class));
    }

    /** A refresh empties the PPV list at once: a scroll before the reply binds no row of the old list. */
    @Test
    public void ppvListScrollsWhileItRefreshes() throws Exception {
        // Twelve orders with distinct product codes ppv_vod0 to ppv_vod11, all for the same VOD.
        for (int i = 0; i < 12; i++) {
            d.addOrder("{productcode:'ppv_vod" + i + "',contentname:'Movie One',producttype:'3',contenttype:'1',contentcode:'vod001',"
                    + "begintime:'2026.12.01 00:00:00',endtime:'2026.12.03 00:00:00',price:'300'}");
        }
        d.startLoggedIn();
        d.openHost("ppv", null);
        View decor = d.driver.current().getWindow().getDecorView();
        d.driver.waitUntil(() -> count(decor, PpvVodAdapter.class) == 12);
        RecyclerView list = list(decor, PpvVodAdapter.class);
        ((PpvVodAdapter) list.getAdapter()).loadOrders(null);
        // loadOrders(null), called just above, starts a refresh. This scroll by three list heights
        // comes before the server replies, so rows past the first screen are bound while the
        // refresh is pending.
        list.scrollBy(0, list.getHeight() * 3);
        // All twelve rows are expected back once the reply arrives.
        d.driver.waitUntil(() -> count(decor, PpvVodAdapter.class) == 12);
        assertEquals(12, count(decor, PpvVodAdapter.class));
    }

    /** A pull to refresh whose order list the server refuses closes its header all the same. */
    @Test
    public void ppvRefreshRefusedClosesItsHeader() throws Exception {
        d.startLoggedIn();
        d.openHost("ppv", null);
        View decor = d.driver.current().getWindow().getDecorView();
        // Waiting for the empty list first lets the first load finish before the handler is
        // replaced.
        d.driver.waitUntil(() -> count(decor, PpvVodAdapter.class) == 0);
        // From here on, the order-list endpoint answers code "1" with a refusal message.
        d.server.handle("/iptvepg/frame1/sdk_getuserorderlist.jsp", r -> EpgServer.answer("1", "refused"));
        // The refresh layout is the list's grandparent in the page's view tree.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list(decor, PpvVodAdapter.class).getParent().getParent();
        // Only requests logged after this size count, so the first load's request cannot end the
        // wait.
        int before = d.server.requests().size();
        refresh.autoRefresh();
        d.driver.waitUntil(() -> d.server.requests().subList(before, d.server.requests().size()).toString().contains("sdk_getuserorderlist.jsp"));
        // A short wait after the request lets the header close before its state is read.
        d.driver.waitMs(300);
        assertEquals(RefreshState.None, refresh.getState());
    }

    /** The VIP page lists the portal's VIP products; ordering one goes to the billing stand-in, unpaid. */
    @Test
    public void vipMembershipOrderStaysUnpaid() throws Exception {
        d.startLoggedIn();
        d.openHost("vipmember", null);
        // Waits until both VIP products are laid out.
        d.driver.waitUntil(() -> ((ViewGroup) d.driver.find("id:ll_product")).getChildCount() == 2);
        ViewGroup products = (ViewGroup) d.driver.find("id:ll_product");
        assertEquals(2, products.getChildCount());
        assertEquals("Monthly 15 (was 20)", ((TextView) products.getChildAt(0).findViewById(R.id.txt_product_name)).getText().toString());
        // the monthly product renews itself, which only the operator's members may order: the yearly one is open
        assertTrue(!products.getChildAt(0).findViewById(R.id.txt_order).isEnabled());
        products.getChildAt(1).findViewById(R.id.txt_order).performClick();
        // The pump lets the payment popup show before it is looked up.
        d.driver.pump();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("payment popup shows", popup != null && popup.isShowing());
        popup.getContentView().findViewById(R.id.payment_btn_confirm).performClick();
        d.driver.waitUntil(() -> d.server.requests().contains("POST /iptvepg/frame1/sdk_dosubscribe.jsp"));
        // Unpaid leaves the order count at zero.
        assertEquals(0, d.orderCount());
        assertTrue(d.server.requests().contains("POST /iptvepg/frame1/sdk_dosubscribe.jsp"));
    }

    /** Rows of the PPV list whose adapter is of the given class (-1 when there is none). */
    private static int count(View v, Class<?> adapterClass) {
        // Returns the adapter's item count, not the laid-out children, so rows scrolled off screen
        // still count; for example, twelve seeded PPV orders give 12.
        RecyclerView list = list(v, adapterClass);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The PPV list whose adapter is of the given class (null when there is none). */
    private static RecyclerView list(View v, Class<?> adapterClass) {
        // Depth-first: the view itself is checked before its children, and the first match in
        // child order wins; isInstance also matches subclasses and is false for a null adapter.
        if (v instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) v).getAdapter())) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView list = list(((ViewGroup) v).getChildAt(i), adapterClass);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Packages: subscribing answers unpaid; the ordered package's page cancels it. */
    @Test
    public void packagesSubscribeAndCancel() throws Exception {
        // prod_movies is seeded as already ordered and is cancelled later from its own page.
        d.addOrder("{productcode:'prod_movies',begintime:'2026.12.01 00:00:00',endtime:'2027.01.01 00:00:00'}");
        d.startLoggedIn();
        d.openHost("productnew", null);
        // The page lists every product on the server, so the row count must match the server's
        // products list.
        d.driver.waitUntil(() -> ((ListView) d.driver.find("id:expandableHListView_subscription")).getAdapter().getCount() == d.server.list("products").size());
        ListView list = (ListView) d.driver.find("id:expandableHListView_subscription");
        assertEquals(d.server.list("products").size(), list.getAdapter().getCount());
        PackageBean basic = null;
        int basicRow = -1;
        // Finds the prod_basic row; its index is needed to build that row's view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PackageBean b = (PackageBean) list.getAdapter().getItem(i);
            if ("prod_basic".equals(b.getProductcode())) {
                basic = b;
                basicRow = i;
            }
        }
        assertNotNull(basic);
        list.getAdapter().getView(basicRow, null, list).findViewById(R.id.btn_package_subscribe).performClick();
        // The unpaid answer shows as the latest toast.
        d.confirmLatestDialog(() -> "order not paid".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("order not paid", ShadowToast.getTextOfLatestToast());
        // The package stays marked unsubscribed, and the seeded prod_movies order is still the
        // only one.
        assertEquals("0", basic.getIssubscribe());
        assertEquals(1, d.orderCount());

        // The detail page gets a bean built here rather than one from the list, marked subscribed
        // as the seeded prod_movies order is.
        PackageBean movies = new PackageBean();
        movies.setProductcode("prod_movies");
        movies.setProductname("Movie package");
        movies.setIssubscribe("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("myDataBean", movies);
        d.openHost("mypackagedetail", bundle);
        d.driver.waitUntil(() -> ((ListView) d.driver.find("id:package_content_list")).getAdapter().getCount() >= 1);
        ListView contents = (ListView) d.driver.find("id:package_content_list");
        assertTrue("the package's contents", contents.getAdapter() != null && contents.getAdapter().getCount() >= 1);
        d.driver.tap("id:btn_package_cancel");
        // Cancelling removes the seeded order, bringing the count from one to zero.
        d.confirmLatestDialog(() -> d.orderCount() == 0);
        assertEquals(0, d.orderCount());
    }
}
