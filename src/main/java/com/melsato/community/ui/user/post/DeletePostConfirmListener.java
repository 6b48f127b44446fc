/*
 * Runs when the delete confirmation is accepted. It reaches the fragment through the menu and
 * child listeners and requests deletion of the menu's post with the fragment's token.
 */
package com.melsato.community.ui.user.post;

class DeletePostConfirmListener implements com.lxj.xpopup.interfaces.OnConfirmListener {
    final PostMenuSelectListener menu;

    DeletePostConfirmListener(PostMenuSelectListener menu) {
        this.menu = menu;
    }

    @Override
    public void onConfirm() {
        UserPostFragment fragment = menu.childListener.fragment;
        fragment.requestDeletePost(fragment.token, menu.post.id);
    }
}
