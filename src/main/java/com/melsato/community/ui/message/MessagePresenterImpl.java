/*
 * Runs the message screen's three network requests through ApiManager. Each request builds its
 * parameters, unwraps the response with ResponseTransformer2, applies the shared schedulers and
 * subscribes with a success callback and an error callback that both update the view. Every
 * subscription is stored in the inherited disposables container.
 */
package com.melsato.community.ui.message;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.Conversation;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.ResponseTransformer2;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessagePresenterImpl extends BasePresenter<MessageView> implements MessagePresenter {
  @Override
  public void createGroup(String token, final String members, String name, long userId, String userName) {
    // checkViewAttached runs before any request is built.
    checkViewAttached();

    // These four keys form the request body, and the values pass through unchanged from the
    // caller.
    Map<String, Object> map = new HashMap<>();
    map.put("members", members);
    map.put("name", name);
    map.put("createUserId", userId);
    map.put("createUserNickname", userName);


    // The response is unwrapped before the schedulers are applied, so any unwrap error reaches
    // ErrorConsumer2 through the same threading.
    Disposable d = ApiManager.getInstance()
            .getService()
            .createGroup(token, map)
            .compose(ResponseTransformer2.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(new GroupInfoConsumer(this), new ErrorConsumer2(this));
    // Like the other two requests, the subscription joins the shared disposables container.
    disposables.add(d);

  }

  @Override
  public void loadFriends(String token) {
    checkViewAttached();

    Disposable d = ApiManager.getInstance()
            .getService()
            .getFriends(token)
            .compose(ResponseTransformer2.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(new FriendListConsumer(this), new ErrorConsumer(this));
    disposables.add(d);

  }

  @Override
  public void loadConversationMembers(String token, Conversation conversation) {
    checkViewAttached();
    Map<String, Object> map = new HashMap<>();
    // roomId is taken from the conversation's target id.
    map.put("roomId", conversation.getTargetId());
    map.put("role", 0);
    map.put("page", 1);
    // Asks only for page 1 with size 9, so only the members the server returns for that single
    // page are fetched.
    map.put("size", 9);
    Disposable d = ApiManager.getInstance()
            .getService()
            .getGroupMembers(token, map)
            .compose(ResponseTransformer2.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(
                    list -> {
                      if (isViewAttached()) {
                        // The avatars are collected in the order the members appear in
                        // list.getData().
                        List<String> temporaryAvatar = new ArrayList<>();
                        for (GroupInfoBean.MemberBean listBean : list.getData()) {
                          temporaryAvatar.add(listBean.getAvatar());
                        }
                        // The caller's conversation object is changed in place and then passed
                        // back to the view.
                        conversation.setTemporaryAvatar(temporaryAvatar);
                        view.showConversation(conversation);
                      }
                    }, new ErrorConsumer3(this));
    disposables.add(d);
  }
}
