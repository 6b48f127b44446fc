/*
 * Presenter contract for the agent screen, typed to AgentView, declaring no methods.
 */
package com.melsato.community.ui.mine.agent;

import com.melsato.community.base.mvp.MvpPresenter;

public interface AgentPresenter extends MvpPresenter<AgentView> {
}
