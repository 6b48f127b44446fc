/*
 * Starts AgentActivity with no intent and no backend, checks that its all-achievement view exists,
 * and clicks its agent menu item through Robolectric. The test then expects the latest toast to
 * carry empty text.
 */
package com.melsato.community.ui.mine.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.melsato.community.R;

/** The agent screen (代理商信息): a stub with its statistics views and a menu entry that toasts. */
@RunWith(RobolectricTestRunner.class)
public class AgentActivityTest {

    @Test
    public void showsItsViewsAndTheMenuEntryToasts() {
        AgentActivity agent = Robolectric.buildActivity(AgentActivity.class).setup().get();
        assertNotNull(agent.findViewById(R.id.tv_all_achievement));
        shadowOf(agent).clickMenuItem(R.id.menu_agent_extension);
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }
}
