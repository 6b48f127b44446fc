/*
 * Receives the friend list, gives each friend an index derived from its nickname's first letter,
 * sorts the list and hands it to the view.
 */
package com.melsato.community.ui.message;

import com.melsato.community.entity.message.Friend;
import com.melsato.community.utils.FriendIndexComparator;
import com.nanchen.wavesidebar.FirstLetterUtil;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

class FriendListConsumer implements Consumer<List<Friend>> {
  final MessagePresenterImpl presenter;

  FriendListConsumer(MessagePresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(List<Friend> list) {
    // When the view has detached, the list is left untouched: it is neither indexed nor sorted.
    if (presenter.isViewAttached()) {
      for (Friend datum : list) {
        // Every index is set before the sort below runs.
        datum.setIndex(FirstLetterUtil.getFirstLetter(datum.getNickName()));
      }

      // The sort reorders the received list in place, and the view gets that same list object.
      Collections.sort(list, new FriendIndexComparator());
      presenter.view.showFriends(list);

    }
  }
}
