/*
 * Works on the ImageDialog it is given, reading that dialog's toolbar and images fields on each
 * page change.
 */
package com.melsato.community.ui.imge.dialog;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the toolbar title at "current/total" while paging.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
   final ImageDialog dialog;

   PageChangeListener(ImageDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onPageSelected(int position) {
      // Position counts from zero, so selecting the third of five images shows 3/5.
      dialog.toolbar.setTitle((position + 1) + "/" + dialog.images.size());
   }
}
