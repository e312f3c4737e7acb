/*
 * Shared base for Robolectric tests of the goods detail screen, all run against one server
 * replacement started through Start. After each test the server reloads its data and forgets
 * logins and likes, so one test's switches, logins or likes don't reach the next. Helpers open
 * goods by fnuo_id through LINK and use Start.await, which runs the main looper, to wait for
 * replies. They then read texts, drawable resource ids and text colours from the header row or the
 * activity. switches and login change state on the server and wait until the app has taken it up.
 */
package com.elterex.www.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterex.www.App;
import com.elterex.www.R;
import com.elterex.www.utils.SPUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shop.Start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server replacement runs for every test; each test opens the screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    static final String LINK = "http://item.shop.example/item.htm?id=";

    @BeforeClass
    public static void serve() throws IOException {
        // Start.serve builds the server only while Start.server is null, so every subclass shares
        // one server, port and set of proxy settings.
        Start.serve();
    }

    @After
    public void resetServer() throws IOException {
        // reset rereads shop.json and clears tokens and likes, so the switches map is refilled
        // from the file as well.
        Start.server.reset();
    }

    static void await(BooleanSupplier done) {
        // Start.await stops after 500 steps of 20 ms, about ten seconds; a false result fails the
        // test instead of letting it read a half-loaded screen.
        assertTrue("timed out", Start.await(done));
    }

    /** Opens the goods and waits for its detail and recommended goods. */
    static GoodsNewDetailActivity open(String fnuoId) {
        GoodsNewDetailActivity activity = Start.open(LINK + fnuoId);
        // Any child means the recycler has laid out at least its first row, which header() reads.
        await(() -> Start.recycler(activity).getChildCount() > 0);
        return activity;
    }

    static View header(GoodsNewDetailActivity activity) {
        // Position 0 is the detail header; findViewByPosition gives null when that row isn't laid
        // out.
        return Start.recycler(activity).getLayoutManager().findViewByPosition(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int image(View root, int id) {
        Drawable drawable = ((ImageView) root.findViewById(id)).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    /** Sets app switches on the server and has the app load them again, as it does at its start. */
    static void switches(String... keyValues) {
        App app = App.get();
        // Waits for the settings load the app runs at its start, so that load has finished before
        // the changed switches are asked for.
        await(() -> !SPUtils.getPrefString(app, "app_fanli_onoff", "").isEmpty());
        // Arguments alternate key and value: switches("a", "1", "b", "0") puts a=1 and b=0; an odd
        // count throws at the last key.
        for (int i = 0; i < keyValues.length; i += 2) Start.server.switches.put(keyValues[i], keyValues[i + 1]);
        app.loadSettings();
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = keyValues[i], value = keyValues[i + 1];
            // Each key is waited on until its stored preference equals the new value.
            await(() -> value.equals(SPUtils.getPrefString(app, key, "")));
        }
    }

    /** Logs in on the login screen; returns it. */
    static LoginActivity login(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.account)).setText("13800138000");
        ((TextView) login.findViewById(R.id.password)).setText(password);
        // Clears earlier toasts so one left from a previous step isn't taken as this login's
        // answer.
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        // Ends when the screen finishes or any toast appears; the returned activity lets the
        // caller tell the two apart by isFinishing.
        await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }
}
