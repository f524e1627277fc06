package com.garnenex.troubleshooting.ui.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garvimex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootingArticleLinkViewTest {

    @Test
    public void attributesFromTheLayoutReachTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.articleLinkTitle, "Slow charging")
                .addAttribute(R.attr.articleLinkTitleColor, "#ff0000")
                .addAttribute(R.attr.articleLinkIconVisible, "false")
                .build();

        TroubleshootingArticleLinkView view = new TroubleshootingArticleLinkView(activity, attrs);

        TextView title = view.findViewById(R.id.troubleshooting_article_link_title);
        assertEquals("Slow charging", title.getText().toString());
        assertEquals(0xffff0000, title.getCurrentTextColor());
        assertEquals(View.GONE, view.findViewById(R.id.troubleshooting_article_link_icon).getVisibility());
        // Unset, the arrow keeps its default of shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.troubleshooting_article_link_arrow).getVisibility());
    }
}
