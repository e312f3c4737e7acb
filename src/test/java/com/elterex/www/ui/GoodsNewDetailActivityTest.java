/*
 * Runs the goods detail screen end to end. Checks cover one goods item in the header, how shop,
 * coupon and rebate switches change it, paging and refresh of the recommended list, the title bar
 * fading on scroll, and back buttons clearing saved goods keys. They also cover the picture dialog
 * and the messages for an unknown id or a failed connection. Tests edit Start.server's goods and
 * recommended lists to change what the screen receives.
 */
package com.elterex.www.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elterex.www.R;
import com.elterex.www.adapter.GoodsDetailJPTJAdapter;
import com.elterex.www.utils.MyImageDialog;
import com.elterex.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;
import shop.Start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoodsNewDetailActivityTest extends ShopTest {

    @Test
    public void opensGoodsByItsLink() {
        GoodsNewDetailActivity activity = open("5001");
        View header = header(activity);
        assertEquals(View.VISIBLE, header.findViewById(R.id.scroll_layout).getVisibility());
        // Expected title keeps two leading full-width spaces in front of the name.
        assertEquals("　　纯棉短袖T恤", text(header, R.id.title));
        assertEquals("淘宝", text(header, R.id.tmall));
        // Current price shows with trailing zeros trimmed; the original price keeps them and is
        // struck through.
        assertEquals("39.9", text(header, R.id.price));
        assertEquals("原价：59.90", text(header, R.id.goods_cost_price));
        assertTrue((((TextView) header.findViewById(R.id.goods_cost_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("券后价", text(header, R.id.tv_qh_str));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_lq).getVisibility());
        assertEquals("领20元券", text(header, R.id.lq_fan_price));
        // With rebates on, fxz2 is shown, fxz is hidden and the rebate icon and amount appear.
        assertEquals(View.VISIBLE, header.findViewById(R.id.fxz2).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.fxz).getVisibility());
        assertEquals(R.drawable.home_fan, image(header, R.id.fan_img));
        assertEquals("3.20", text(header, R.id.fan_price_one));
        assertEquals(R.drawable.goos_detail_collect_off, image(activity.getWindow().getDecorView(), R.id.iv_collection));
        assertEquals(activity.getColor(R.color.gray1), color(activity.getWindow().getDecorView(), R.id.tv_collection));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ly).getVisibility());
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // The web view must load the goods_fenxiang page for the same fnuo_id.
        assertEquals("http://www.shop-service.example/?mod=appapi&act=goods_fenxiang&ctrl=tdj&fnuo_id=5001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void headerFollowsShopCouponAndFanliSwitch() {
        // Rebates off: 5003's header hides the coupon row and after-coupon label and shows fxz
        // with the share earning. The rebate icon is hidden and the amount gives way to fixed
        // text.
        switches("app_fanli_onoff", "0");
        View header = header(open("5003"));
        assertEquals("京东", text(header, R.id.tmall));
        assertEquals(View.GONE, header.findViewById(R.id.ll_lq).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tv_qh_str).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.fxz).getVisibility());
        assertEquals("分享赚9.50", text(header, R.id.fxz));
        assertEquals(View.GONE, header.findViewById(R.id.fan_img).getVisibility());
        assertEquals("下单立减", text(header, R.id.fan_price_one));

        // Shop label depends on the goods; 5004 shows none, and its title has no leading spaces.
        assertEquals("天猫", text(header(open("5002")), R.id.tmall));
        header = header(open("5004"));
        assertEquals("家用电热水壶", text(header, R.id.title));
        assertEquals(View.GONE, header.findViewById(R.id.tmall).getVisibility());
    }

    @Test
    public void recommendedGoodsTitleAndFooterHideWhenNoneCame() {
        GoodsNewDetailActivity activity = open("5001");
        GoodsDetailJPTJAdapter adapter = (GoodsDetailJPTJAdapter) Start.recycler(activity).getAdapter();
        // 22 follows the adapter's rule: 1 header + 20 recommended goods + 1 footer.
        assertEquals(22, adapter.getItemCount());
        assertTrue(adapter.isShowFooter());
        assertEquals(View.VISIBLE, header(activity).findViewById(R.id.ll_high_jx_title).getVisibility());

        // With the server list emptied only the header is left: count 1, footer off, section title
        // hidden.
        Start.server.recommended.clear();
        activity = open("5001");
        adapter = (GoodsDetailJPTJAdapter) Start.recycler(activity).getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertFalse(adapter.isShowFooter());
        assertEquals(View.GONE, header(activity).findViewById(R.id.ll_high_jx_title).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        GoodsNewDetailActivity activity = open("5001");
        RecyclerView list = Start.recycler(activity);
        list.smoothScrollToPosition(21);
        // 23 with the footer off means 1 header + 22 goods, so the next page added two and the
        // footer was dropped. Position 22 is the last of them.
        await(() -> list.getAdapter().getItemCount() == 23);
        assertFalse(((GoodsDetailJPTJAdapter) list.getAdapter()).isShowFooter());
        list.scrollToPosition(22);
        await(() -> list.getLayoutManager().findViewByPosition(22) != null);
        assertEquals("儿童绘本", text(list.getLayoutManager().findViewByPosition(22), R.id.title));
    }

    @Test
    public void pullToRefreshLoadsTheGoodsAgain() {
        GoodsNewDetailActivity activity = open("5001");
        // Changing the first server goods price to 35.00 and refreshing must show the trimmed 35
        // in the header.
        Start.server.goods.get(0).put("goods_price", "35.00");
        PtrFrameLayout frame = (PtrFrameLayout) activity.findViewById(R.id.rotate_header_grid_view_frame);
        frame.autoRefresh();
        await(() -> "35".equals(text(header(activity), R.id.price)) && !frame.isRefreshing());

        // Doubling the server list makes more pages available after the refresh.
        Start.server.goods.addAll(Start.server.goods);
        RecyclerView list = Start.recycler(activity);
        list.smoothScrollToPosition(21);
        await(() -> list.getAdapter().getItemCount() >= 42);
        // One-element array so the lambda can count its own calls.
        int[] steps = {0};
        // Gives any extra load 25 steps to show, then requires exactly 42: a refresh leaves room
        // for only one page more.
        Start.await(() -> ++steps[0] > 25);
        assertEquals("one page more after the refresh", 42, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingFadesTheTitleBarInAndTopButtonGoesBack() {
        GoodsNewDetailActivity activity = open("5001");
        RecyclerView list = Start.recycler(activity);
        View title = activity.findViewById(R.id.pop_main);
        // Bar background starts fully transparent, is partly opaque after 100 px of scroll and
        // fully opaque by 1600 px.
        assertEquals(0, title.getBackground().getAlpha());
        list.scrollBy(0, 100);
        assertTrue(title.getBackground().getAlpha() > 0 && title.getBackground().getAlpha() < 255);
        list.scrollBy(0, 1500);
        assertEquals(255, title.getBackground().getAlpha());
        // Once opaque, back2 replaces back and the detail title shows.
        assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back2).getVisibility());
        assertEquals("商品详情", text(activity.getWindow().getDecorView(), R.id.detail_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_title).getVisibility());
        View top = activity.findViewById(R.id.top_btn);
        // Top button stays hidden on the way down but appears after a small upward scroll. Tapping
        // it returns to item 0 at offset 0.
        assertEquals(View.GONE, top.getVisibility());
        list.scrollBy(0, -50);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        await(() -> list.getLayoutManager().findViewByPosition(0) != null && list.getLayoutManager().findViewByPosition(0).getTop() == 0);
    }

    @Test
    public void backButtonsAndBackKeyCloseTheScreen() {
        for (int back : new int[]{R.id.back, R.id.back2}) {
            GoodsNewDetailActivity activity = open("5001");
            // Each back button, and the back key, must reset the saved goods keys to empty.
            SPUtils.setPrefString(activity, "fnuo_id", "5001");
            SPUtils.setPrefString(activity, "goods_title", "T恤");
            activity.findViewById(back).performClick();
            assertTrue(activity.isFinishing());
            // A null default shows the key still exists and holds an empty value rather than being
            // removed.
            assertEquals("", SPUtils.getPrefString(activity, "fnuo_id", null));
            assertEquals("", SPUtils.getPrefString(activity, "goods_title", null));
        }
        Activity activity = open("5001");
        SPUtils.setPrefString(activity, "goods_title", "T恤");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals("", SPUtils.getPrefString(activity, "goods_title", null));
    }

    @Test
    public void tappingThePictureOpensIt() {
        header(open("5001")).findViewById(R.id.goods_img).performClick();
        // Tapping the header picture shows the image dialog at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownLinkOrFailedRequestShowsWhy() {
        // Opening by link with an unknown id shows the server message and never attaches an
        // adapter.
        GoodsNewDetailActivity activity = Start.open(LINK + "9999");
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Start.recycler(activity).getAdapter());

        String port = System.getProperty("http.proxyPort");
        // Proxy port 1 makes the connection fail with the connect-timeout text. The old port is
        // restored in finally so later tests are unaffected.
        System.setProperty("http.proxyPort", "1");
        try {
            Start.open(LINK + "5001");
            await(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
