/*
 * Loads a page of group chats and shows them sorted by first-letter index, first filling in member
 * avatars for chats that have no portrait url. Chats with a portrait go straight into the result,
 * while each other chat starts a members request whose callback adds it. loadedCount and
 * currentResult are shared by the main load and all avatar callbacks, and the list is shown by
 * whichever step brings loadedCount up to the page size. Avatar failures still add their chat, so
 * one failed request does not hold back the whole list.
 */
package com.melsato.community.ui.message.chat.presenter;

import com.melsato.community.api.ApiManager;
import com.melsato.community.base.mvp.BasePresenter;
import com.melsato.community.entity.message.GroupChat;
import com.melsato.community.entity.message.GroupInfoBean;
import com.melsato.community.http.response.PageList;
import com.melsato.community.http.response.ResponseTransformer2;
import com.melsato.community.ui.message.chat.contract.GroupChatListPresenter;
import com.melsato.community.ui.message.chat.contract.GroupChatListView;
import com.melsato.community.utils.GroupChatIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatsPresenter extends BasePresenter<GroupChatListView> implements GroupChatListPresenter {
    // number of chats ready to show; the list is shown once it reaches the total
    private int loadedCount = 0;
    // result list of the latest load; avatar callbacks of older loads are ignored
    private List<GroupChat> currentResult;
    @Override
    public void queryChatHistory(String token, Map<String, Object> map) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Disposable disposable =
        ApiManager.getInstance().getService().getGroupChats(token,map)
                .compose(ResponseTransformer2.<PageList<GroupChat>>handleResult())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(list -> {
                    if(isViewAttached()) {
                        // The counter is shared with pending callbacks, so it must restart here; a
                        // leftover count would reach the page size too early or never.
                        loadedCount = 0;
                        List<GroupChat> result = new ArrayList<>();
                        currentResult = result;
                        List<GroupChat> res = list.getData();
                        for (GroupChat chat : res) {
                            // A null or empty portrait url means the chat needs member avatars, so
                            // it is added later by loadGroupAvatars rather than here.
                            if (chat.getHeadPortraitUrl() != null && !"".equals(chat.getHeadPortraitUrl())) {
                                result.add(chat);
                                loadedCount++;
                            }else {
                                // res.size() is passed as the target so each avatar callback can
                                // tell when the whole page is in.
                                loadGroupAvatars(chat.getId(), token,result,chat,res.size());
                            }
                        }

                        // Example: 5 chats, 3 with portraits, gives loadedCount 3 here, so nothing
                        // is shown yet; the two avatar callbacks bring it to 4 and 5, and the
                        // second one shows the list. An empty page gives 0 == 0 and shows an empty
                        // list at once.
                        if(loadedCount == res.size()) {
                            for (GroupChat chat : result) {
                                String sort = FirstLetterUtil.getFirstLetter(chat.getName());
                                chat.setIndex(sort);
                            }
                            Collections.sort(result, new GroupChatIndexComparator());
                            view.showChatHistory(result);
                        }

                        // This runs after the loop, so it also hides the loading just shown by any
                        // avatar requests started in it; their success callbacks hide it again.
                        view.hideLoading();
                    }
                },new GroupChatsErrorHandler(this));
        disposables.add(disposable);
    }

    /**
     * Fetches up to nine members of one chat with role 0 and stores their avatar urls on the chat
     * before adding it to result. result and size belong to the load that started this request,
     * and each callback checks result == currentResult so it does nothing once a newer load has
     * begun.
     */
    private void loadGroupAvatars(long id, String token, List<GroupChat> result, GroupChat chat, int size) {
        checkViewAttached();
        if (isViewAttached()) {
            view.showLoading();
        }
        Map<String,Object> maps = new HashMap<>();
        // Page 1 with size 9 caps the avatars collected per chat at nine.
        maps.put("roomId",id);
        maps.put("role",0);
        maps.put("page",1);
        maps.put("size",9);
        Disposable disposable =
        ApiManager.getInstance().getService().getGroupMembers(token,maps)
                .compose(ResponseTransformer2.<PageList<GroupInfoBean.MemberBean>>handleResult())
                .compose(RxSchedulers.applySchedulers())
                .doOnError(e -> {
                    if (isViewAttached() && result == currentResult) {
                        result.add(chat);
                        loadedCount += 1;
                        if (loadedCount == size) {
                            for (GroupChat element : result) {
                                element.setIndex(FirstLetterUtil.getFirstLetter(element.getName()));
                            }
                            Collections.sort(result, new GroupChatIndexComparator());
                            view.showChatHistory(result);
                        }
                    }
                })
                .subscribe(list -> {
                    if (isViewAttached() && result == currentResult){
                        // Avatar urls keep the order in which the members were returned.
                        List<String> groupUrl = new ArrayList<>();
                        for (GroupInfoBean.MemberBean bean : list.getData()){
                            groupUrl.add(bean.getAvatar());
                        }
                        chat.setGroupUrl(groupUrl);
                        result.add(chat);
                        loadedCount +=1;
                        // Only the callback that brings the count to size shows the list, when
                        // result holds every chat. A failed request still counts its chat, without
                        // member avatars.
                        if(loadedCount == size) {
                            for (GroupChat element : result) {
                                String sort = FirstLetterUtil.getFirstLetter(element.getName());
                                element.setIndex(sort);
                            }
                            Collections.sort(result, new GroupChatIndexComparator());
                            view.showChatHistory(result);
                        }
                        // Loading is hidden on every successful avatar callback, not only on the
                        // one that shows the list.
                        view.hideLoading();
                    }
                },new GroupChatAvatarErrorHandler(this));
        disposables.add(disposable);
    }
}
