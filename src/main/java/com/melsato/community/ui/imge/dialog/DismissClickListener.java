/*
 * Closes the image viewer when its toolbar navigation button is tapped, and still dismisses if the
 * activity has already saved its state.
 */
package com.melsato.community.ui.imge.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ImageDialog dialog;

  DismissClickListener(ImageDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View view) {
    dialog.dismissAllowingStateLoss();
  }
}
