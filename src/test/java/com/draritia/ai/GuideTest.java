/*
 * Checks the guide screen. Opening it clears the isFirstLoad flag, and paging the three-page
 * ViewPager moves the selected indicator image. Tapping the start area opens MainActivity and
 * finishes the guide.
 */
package com.draritia.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.draritia.ai.activity.GuidePageActivity;
import com.draritia.ai.activity.MainActivity;
import com.draritia.ai.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GuideTest extends AppTestBase {

    private static int indicator(GuidePageActivity guide, int id) {
        // Reads, through Robolectric's shadow, the resource id the indicator's drawable was
        // created from, so selected and unselected icons can be told apart.
        return shadowOf(((ImageView) guide.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesMoveTheIndicatorAndTheLastOpensHome() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guidePageVp);
        assertEquals(3, pager.getAdapter().getCount());
        // true is passed as the default, so reading false proves the activity stored the flag.
        assertFalse(SpUtils.getInstance().getBoolean("isFirstLoad", true));

        // With smoothScroll false the page switches at once, and the indicators are checked right
        // after without idling.
        pager.setCurrentItem(1, false);
        assertEquals(R.drawable.vp_un_selector_icon, indicator(guide, R.id.ivVpFirstSelector));
        assertEquals(R.drawable.vp_selector_icon, indicator(guide, R.id.ivVpSecondSelector));
        pager.setCurrentItem(2, false);
        assertEquals(R.drawable.vp_selector_icon, indicator(guide, R.id.ivVpThirdSelector));
        assertEquals(R.drawable.vp_un_selector_icon, indicator(guide, R.id.ivVpSecondSelector));

        guide.findViewById(R.id.startActivityRl).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
