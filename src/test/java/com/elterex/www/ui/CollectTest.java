/*
 * Checks the collect button on the goods detail screen and the login it needs. Logged-out taps go
 * to login. A wrong login keeps the screen open with an empty token, and a right one finishes and
 * stores a token. Collecting flips the icon and label colour, and the state holds after reopening.
 */
package com.elterex.www.ui;

import android.view.View;

import com.elterex.www.R;
import com.elterex.www.utils.Token;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CollectTest extends ShopTest {

    @Test
    public void loggedOutCollectOpensLogin() {
        GoodsNewDetailActivity activity = open("5001");
        activity.findViewById(R.id.ll_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginKeepsTheTokenOrShowsWhy() {
        // A rejected login shows the server's msg toast and stores no token.
        LoginActivity wrong = login("wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());
        assertEquals("", Token.getNewToken());

        // True because LoginActivity calls finish right after saving the token.
        assertTrue(login("elterex123").isFinishing());
        assertNotEquals("", Token.getNewToken());
    }

    @Test
    public void collectAndUncollect() {
        login("elterex123");
        GoodsNewDetailActivity activity = open("5001");
        View screen = activity.getWindow().getDecorView();
        // First tap collects and second uncollects; each waits for the server's toast before
        // checking icon and colour.
        activity.findViewById(R.id.ll_collection).performClick();
        await(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.goos_detail_collect_on, image(screen, R.id.iv_collection));
        assertEquals(activity.getColor(R.color.red), color(screen, R.id.tv_collection));

        activity.findViewById(R.id.ll_collection).performClick();
        await(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.goos_detail_collect_off, image(screen, R.id.iv_collection));
        assertEquals(activity.getColor(R.color.gray1), color(screen, R.id.tv_collection));
    }

    @Test
    public void collectedGoodsOpensCollected() {
        login("elterex123");
        open("5002").findViewById(R.id.ll_collection).performClick();
        await(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh screen for the same goods starts with the collected icon, so the state outlives
        // the first screen.
        GoodsNewDetailActivity again = open("5002");
        assertEquals(R.drawable.goos_detail_collect_on, image(again.getWindow().getDecorView(), R.id.iv_collection));
    }
}
