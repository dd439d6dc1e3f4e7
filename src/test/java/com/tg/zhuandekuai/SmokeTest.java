package com.tg.zhuandekuai;

import android.widget.ListView;

import com.tg.zhuandekuai.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends AppHost {
    @Test
    public void start() {
        logIn("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = activity.findViewById(R.id.lv_home);
        assertEquals(4, home.getAdapter().getCount());
    }
}
