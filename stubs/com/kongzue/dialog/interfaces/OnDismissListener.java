// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), which no registry serves: only the members this app calls.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
