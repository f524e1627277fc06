package com.garnenex.base.ui.control;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripTest {

    @Test
    public void aSetTextColorColorsEveryTextTab() {
        Application app = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "Page " + position;
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(app);
        strip.setViewPager(pager);

        strip.setTextColor(Color.RED);

        ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
        assertEquals(Color.RED, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
    }
}
