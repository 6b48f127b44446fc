/*
 * Fades the user home screen's header views in and out as the app bar collapses, driven only by
 * the bar's vertical offset. The fade fraction is |offset| / totalScrollRange, which is 0 when the
 * bar is fully expanded and 1 when it is fully collapsed. The title and the edit button take the
 * fraction directly, so they appear as the bar collapses. The other header views take 1 minus the
 * fraction, so they vanish.
 */
package com.melsato.community.ui.user;

import android.graphics.Color;

import com.google.android.material.appbar.AppBarLayout;

// Fades the header views in or out as the app bar collapses.
class AppBarScrollListener implements AppBarLayout.OnOffsetChangedListener {
  /**
   * The listener reads the activity's header view fields, its scaleAlpha helper, comeFor and
   * followTextColor on every offset change, and dereferences them without null checks.
   */
  final UserHomeActivity activity;

  AppBarScrollListener(UserHomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    // Multiplying by 1f forces float division. For example, offset -150 with a range of 300 gives
    // 0.5.
    activity.tvTitle.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100028),
            Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    // Every view from here on uses 1 minus the fraction, so at offset -150 of 300 each sits at
    // half alpha.
    activity.tvName.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100028),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvExplain.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100021),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvLikeNumber.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100028),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvFansNumber.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100028),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvFollowNumber.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100028),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvLikeTxt.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100021),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvFansTxt.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100021),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.tvFollowTxt.setTextColor(
        activity.scaleAlpha(activity.getResources().getColor(2131100021),
            1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    // The edit button's colour is changed here only when comeFor is 2; otherwise this listener
    // leaves it as it is.
    if (activity.comeFor == 2) {
      activity.btnEdit.setTextColor(
          activity.scaleAlpha(activity.getResources().getColor(2131100024),
              Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    }
    // The colour comes from the activity's current followTextColor rather than a fixed resource,
    // so a change to that field shows on the next offset change.
    activity.btnFollow.setTextColor(activity.scaleAlpha(activity.followTextColor,
        1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    // The background alpha is the follow colour's own alpha (0–255) scaled by the fade. For
    // example, alpha 255 at a fade of 0.5 gives (int) 127.5 = 127.
    activity.btnFollow.getBackground()
        .setAlpha((int) (Color.alpha(activity.followTextColor) * (1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange())));
    // The send button fades exactly like the follow button, using followTextColor for both its
    // text and its background alpha.
    activity.btnSend.setTextColor(activity.scaleAlpha(activity.followTextColor,
        1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange()));
    activity.btnSend.getBackground()
        .setAlpha((int) (Color.alpha(activity.followTextColor) * (1 - Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange())));
  }
}
