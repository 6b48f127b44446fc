/*
 * Closes InputDialog when BackEditText reports the back key. InputDialog.dismiss also hides the
 * keyboard.
 */
package com.melsato.community.dialog;

class DismissOnBackListener implements BackEditText.KeyBackCallback {
    final InputDialog dialog;

    DismissOnBackListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBackPressed() {
        this.dialog.dismiss();
    }
}
