package com.melsato.community.ui.square.adapter;

import e.e.b.c.a_2;

import java.util.List;

class ViewedIdsReloadToken extends a_2<List<String>> {
  final VideoStateListener adapter;

  ViewedIdsReloadToken(VideoStateListener adapter) {
    this.adapter = adapter;
  }
}
