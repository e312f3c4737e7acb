/*
 * Drives the goods detail screen through its buy and share buttons and checks which link or share
 * text comes out, changing server switches between runs. buy opens a goods id, presses go and
 * returns the data of the view intent that follows.
 */
package com.elterex.www.ui;

import android.app.Activity;
import android.content.Intent;

import com.elterex.www.R;
import com.elterex.www.network.Urls;
import com.elterex.www.utils.MyImageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BuyShareTest extends ShopTest {

    private static String buy(String fnuoId) {
        GoodsNewDetailActivity activity = open(fnuoId);
        activity.findViewById(R.id.go).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void goOpensTheLinkThatTheSwitchesChoose() {
        // With default switches 5001 expects its hc link and 5002 its coupon link.
        assertEquals("http://hc.shop.example/5001", buy("5001"));
        assertEquals("http://coupon.shop.example/?fnuo_id=5002", buy("5002"));
        // Open type 1 moves 5002 to the LINK page instead of its coupon link.
        switches("dg_goods_open_type", "1");
        assertEquals(LINK + "5002", buy("5002"));
        // With appopentaobao_onoff on and open type 0, 5001 expects its coupon link and 5003 the
        // Urls.TBJS page. Setting open type 1 then sends 5001 to Urls.TBJS as well.
        switches("appopentaobao_onoff", "1", "dg_goods_open_type", "0");
        assertEquals("http://coupon.shop.example/?fnuo_id=5001", buy("5001"));
        assertEquals(Urls.TBJS + "5003", buy("5003"));
        switches("dg_goods_open_type", "1");
        assertEquals(Urls.TBJS + "5001", buy("5001"));
    }

    @Test
    public void shareShowsPictureAndHandsOnTheText() {
        login("elterex123");
        // Share types 0 and 2 both show the picture dialog and start the chooser with the same
        // text.
        for (String type : new String[]{"0", "2"}) {
            switches("app_goods_fenxiang_type", type);
            GoodsNewDetailActivity activity = open("5002");
            activity.findViewById(R.id.ll_share).performClick();
            // The image download and the share start both finish later, so the test waits for
            // both.
            await(() -> ShadowDialog.getLatestDialog() instanceof MyImageDialog && shadowOf(activity).peekNextStartedActivity() != null);
            // The chooser carries the send intent in EXTRA_INTENT, and that inner intent holds the
            // text.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("不锈钢保温杯 ¥49.00 " + LINK + "5002", send.getStringExtra(Intent.EXTRA_TEXT));
            // Reset so the next pass cannot match the previous pass's dialog.
            ShadowDialog.reset();
        }
    }

    @Test
    public void shareTypeOneCreatesTheShare() {
        login("elterex123");
        // Type 1 opens CreateShareActivity instead of sharing at once.
        switches("app_goods_fenxiang_type", "1");
        GoodsNewDetailActivity goods = open("5003");
        goods.findViewById(R.id.ll_share).performClick();
        Intent intent = shadowOf(goods).getNextStartedActivity();
        assertEquals(CreateShareActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the detail screen sent, so its fnuo_id extra carries over.
        CreateShareActivity share = Robolectric.buildActivity(CreateShareActivity.class, intent).setup().get();
        await(() -> !text(share.getWindow().getDecorView(), R.id.share_text).isEmpty());
        share.findViewById(R.id.share).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("无线蓝牙耳机 ¥129.00 " + LINK + "5003", send.getStringExtra(Intent.EXTRA_TEXT));
        // Hands the detail screen a result for request code 1 and only checks that this does not
        // throw.
        goods.onActivityResult(1, Activity.RESULT_OK, null);
    }

    @Test
    public void shareNeedsLoginAndKnownGoods() {
        // Logged out, the share button goes to login.
        GoodsNewDetailActivity goods = open("5001");
        goods.findViewById(R.id.ll_share).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(goods).getNextStartedActivity().getComponent().getClassName());

        login("elterex123");
        // An unknown id gets a server rejection, which shows as the msg toast through NetResult.
        Intent intent = new Intent().putExtra("fnuo_id", "9999");
        Robolectric.buildActivity(CreateShareActivity.class, intent).setup();
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
