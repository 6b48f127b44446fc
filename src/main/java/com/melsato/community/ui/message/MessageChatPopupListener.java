/*
 * Turns the chat-creation popup's four callbacks into fragment actions. Cancel opens
 * MyGroupActivity, dismiss opens the scanner, and a single chat builds a Conversation and starts
 * ChatActivity. A group chat delegates to the presenter, whose result reaches the view through
 * GroupInfoConsumer.
 */
package com.melsato.community.ui.message;

import android.content.Intent;

import com.melsato.community.entity.message.Conversation;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.ui.message.chat.ChatActivity;
import com.melsato.community.ui.message.chat.MyGroupActivity;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.widget.CreateChatPopup;

class MessageChatPopupListener implements CreateChatPopup.OnChatCreateListener {
  final MessageFragment fragment;

  MessageChatPopupListener(MessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCancel() {
    // Cancel is treated as a request to open MyGroupActivity, not as a plain close.
    fragment.startActivity(new Intent(fragment.getActivity(), MyGroupActivity.class));
  }

  /**
   * Precondition: the fragment's activity field must hold a MainActivity, otherwise the cast
   * throws.
   */
  @Override
  public void onDismiss() {
    ((MainActivity) fragment.activity).openScanner();
  }

  @Override
  public void onSingleChat(long friendId, String avatar, String nickName) {
    Conversation conversation = new Conversation();
    // The id is the two numbers joined as text with no separator; for example, friendId 12 and
    // user id 34 give "1234".
    conversation.setId(friendId + "" + UserPrefs.getUserId(fragment.getActivity()));
    conversation.setTargetId(friendId);
    conversation.setTargetHeadImg(avatar);
    conversation.setTargetName(nickName);
    ChatActivity.start(fragment.getActivity(), conversation);
  }

  @Override
  public void onGroupChat(final String nickNames, StringBuffer friendIds) {
    // The popup's StringBuffer is turned into a String here, and the current user's token, id and
    // name are read from UserPrefs at call time.
    fragment.presenter.createGroup(UserPrefs.getToken(fragment.activity), nickNames, friendIds.toString(), UserPrefs.getUserId(fragment.getContext()), UserPrefs.getUserName(fragment.getContext()));
  }
}
