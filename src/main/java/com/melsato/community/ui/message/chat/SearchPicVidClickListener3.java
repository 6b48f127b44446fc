/*
 * Third debounced listener bound to the picture and video search activity; like the others it
 * passes the clicked View straight through to that activity's single onClick handler.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchPicVidClickListener3 extends DebouncingOnClickListener {
    final GcSearchByPicVidActivity_ViewBinding binding;
    final GcSearchByPicVidActivity target;

    SearchPicVidClickListener3(GcSearchByPicVidActivity_ViewBinding gcSearchByPicVidActivity_ViewBinding, GcSearchByPicVidActivity gcSearchByPicVidActivity) {
        this.binding = gcSearchByPicVidActivity_ViewBinding;
        this.target = gcSearchByPicVidActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
