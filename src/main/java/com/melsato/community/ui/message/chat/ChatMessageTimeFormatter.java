/*
 * Supplies sticky group headers for the search results by turning each record's creation time into
 * a date label.
 */
package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.TimeUtils;
import com.gavin.com.library.listener.GroupListener;

/** Custom time formatter for chat messages. */
class ChatMessageTimeFormatter  implements GroupListener {

  final GcSearchByTransActivity activity;

  ChatMessageTimeFormatter(GcSearchByTransActivity activity) {
    this.activity = activity;
  }

  @Override
  public String getGroupName(int position) {
    // The timestamp becomes a string before it is formatted. The position must be inside
    // recordAdapter's data, or the list lookup throws.
    String stampTime =
        activity.recordAdapter.getData().get(position).getCreateTime() + "";
    return TimeUtils.formatDateString(stampTime);
  }
}
