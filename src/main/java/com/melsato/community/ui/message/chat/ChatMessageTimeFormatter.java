package com.melsato.community.ui.message.chat;

import com.melsato.community.utils.TimeUtils;
import com.gavin.com.library.a.a_2;

/** Custom time formatter for chat messages. */
class ChatMessageTimeFormatter  implements a_2 {

  final GcSearchByTransActivity activity;

  ChatMessageTimeFormatter(GcSearchByTransActivity activity) {
    this.activity = activity;
  }

  @Override
  public String a(int position) {
    // The createTime value is joined with "" to make a string; position must be a valid index into
    // that list.
    String stampTime =
        activity.recordAdapter.i().get(position).getCreateTime() + "";
    return TimeUtils.formatDateString(stampTime);
  }
}
