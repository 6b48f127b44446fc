/*
 * View contract for the agent screen, adding nothing beyond MvpView.
 */
package com.melsato.community.ui.mine.agent;

import com.melsato.community.base.mvp.MvpView;

public interface AgentView extends MvpView {
}
