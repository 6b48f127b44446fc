/*
 * Presenter for the agent screen, relying entirely on BasePresenter's behaviour.
 */
package com.melsato.community.ui.mine.agent;

import com.melsato.community.base.mvp.BasePresenter;

public class AgentPresenterImpl extends BasePresenter<AgentView> implements AgentPresenter {
}
