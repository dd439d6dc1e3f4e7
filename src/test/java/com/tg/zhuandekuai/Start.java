/*
 * Runs the app's launch screen under Robolectric against a local StubServer and prints the tab
 * titles and home-list titles it shows. main starts the server on port 8086 and publishes its base
 * URL in the zhuandekuai.server system property. It then runs this class's single test through
 * JUnitCore, prints each failure trace, stops the server, and exits with the failure count as its
 * status.
 */
package com.tg.zhuandekuai;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.zhuandekuai.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in server, then does the host's part (Robolectric creates MyApplication and
 * the launcher MainActivity on a device with a camera) and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        StubServer server = StubServer.start(8086);
        // The property is set before the run starts, so any code that reads it during the test
        // sees this server.
        System.setProperty("zhuandekuai.server", server.baseUrl());
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        // Exit status 0 means every test passed; each failure adds one to the code.
        System.exit(result.getFailureCount());
    }

    @Test
    public void firstScreen() {
        // The camera feature is declared before the activity is built, so a camera check made
        // during creation finds one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main looper during setup, so the views show its results
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CommonTabLayout tabs = activity.findViewById(R.id.tab_menu);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTitleView(i).getText());
        }
        ListView home = activity.findViewById(R.id.lv_home);
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            // Each row is inflated fresh with a null convertView, so reading titles does not
            // depend on the ListView having laid out its children.
            TextView title = home.getAdapter().getView(i, null, home).findViewById(R.id.tv_item_home_title);
            System.out.println("home: " + title.getText());
        }
    }
}
