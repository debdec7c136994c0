/*
 * Builds WelcomeActivity and moves the main looper clock 1100 ms. It then follows at most one
 * started activity, building it from its own intent and running its due work, and prints that
 * screen's class and visible texts.
 */
package com.selletec.driver;

import android.app.Activity;
import android.content.Intent;

import com.selletec.driver.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: the host's part and no more. Robolectric creates the app as Android would (the manifest's Application,
 * then the launcher WelcomeActivity) against the backend stand-in on this machine, lets the splash delay pass and
 * prints the screen reached with its visible texts. Run as the README says (mvn test -Dtest=AppStart); the name keeps
 * it out of the ordinary test run.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        System.out.println("backend stand-in: " + backend.url());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idleFor(1100);
        Intent next = nextStarted();
        if (next != null) {
            // Building from the intent gives the screen the extras the app set, as a real start
            // would.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            idle();
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component's class name is loaded directly, so the intent must name an explicit
            // component. A missing class stops the run with an unchecked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
