/*
 * Checks where the launcher sends the user once its splash ends: the guide on a first start, the
 * login screen once the guide flag is stored, and the main screen when a user is also logged in.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;

import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.ViewFlipperActivity;
import com.selletec.driver.ui.activity.WelcomeActivity;
import com.selletec.driver.ui.activity.login.LoginActivty;

import org.junit.Test;

/** Start-up routing of the launcher, after its 1 s splash. */
public class StartUpTest extends AppTestCase {

    private static String routeAfterSplash() {
        launch(WelcomeActivity.class, null);
        // 1100 ms is the 1 s splash plus a 100 ms margin, so the delayed start has come due before
        // the next started intent is read.
        idleFor(1100);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensTheGuide() {
        assertEquals(ViewFlipperActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void guideSeenWithoutUserOpensLogin() {
        Global.getEditor().putBoolean("guide", true).commit();
        assertEquals(LoginActivty.class.getName(), routeAfterSplash());
    }

    @Test
    public void guideSeenWithStoredUserOpensMain() {
        Global.getEditor().putBoolean("guide", true).commit();
        logIn();
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }
}
