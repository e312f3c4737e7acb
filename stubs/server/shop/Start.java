/* Stand-in for the phone, the host's part of the README's start command: starts the shop server replacement, points
 * the app at it with the proxy and trust store settings, opens GoodsNewDetailActivity under Robolectric with -Durl=LINK
 * as its "url" extra, runs the main looper until the replies have come and prints what the screen then shows. */
package shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterex.www.R;
import com.elterex.www.adapter.GoodsDetailJPTJAdapter;
import com.elterex.www.ui.GoodsNewDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static ShopServer server;

    /** Starts the server before the app, whose start loads the app switches from it. */
    @BeforeClass
    public static void serve() throws IOException {
        if (server == null) {
            server = new ShopServer();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
            System.setProperty("javax.net.ssl.trustStore", ShopServer.KEYS);
            System.setProperty("javax.net.ssl.trustStorePassword", ShopServer.KEYS_PASSWORD);
        }
    }

    public static GoodsNewDetailActivity open(String link) {
        Intent intent = new Intent().putExtra("url", link);
        return Robolectric.buildActivity(GoodsNewDetailActivity.class, intent).setup().get();
    }

    /** Runs the main looper, where Volley answers, until done or ten seconds have passed. The clock moves 20 ms a
     * step, so that animations which post themselves again at once (the pull-to-refresh scroller) come to their end. */
    public static boolean await(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            for (int task = 0; task < 100 && !looper.isIdle(); task++) looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    public static RecyclerView recycler(GoodsNewDetailActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler);
    }

    @Test
    public void start() {
        GoodsNewDetailActivity activity = open(System.getProperty("url", "http://item.shop.example/item.htm?id=5001"));
        RecyclerView list = recycler(activity);
        await(() -> list.getAdapter() != null || ShadowToast.getLatestToast() != null);
        await(() -> list.getChildCount() > 0);
        if (list.getAdapter() == null) {
            System.out.println("message: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        View header = list.getLayoutManager().findViewByPosition(0);
        TextView badge = (TextView) header.findViewById(R.id.tmall), coupon = (TextView) header.findViewById(R.id.lq_fan_price);
        int collect = ((TextView) activity.findViewById(R.id.tv_collection)).getCurrentTextColor();
        System.out.println("title: " + ((TextView) header.findViewById(R.id.title)).getText().toString().trim()
                + (badge.getVisibility() == View.VISIBLE ? " [" + badge.getText() + "]" : "")
                + "\nprice: " + ((TextView) header.findViewById(R.id.price)).getText()
                + "\ncost price: " + ((TextView) header.findViewById(R.id.goods_cost_price)).getText()
                + "\ncoupon: " + (header.findViewById(R.id.ll_lq).getVisibility() == View.VISIBLE ? coupon.getText() : "none")
                + "\ncollected: " + (collect == activity.getColor(R.color.red))
                + "\nrecommended goods: " + (list.getAdapter().getItemCount() - 1
                - (((GoodsDetailJPTJAdapter) list.getAdapter()).isShowFooter() ? 1 : 0)));
    }
}
