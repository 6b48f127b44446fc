package com.melsato.community.ui.square.adapter;

import e.e.b.c.a_2;

import java.util.List;

class ViewedIdsTypeToken extends a_2<List<String>> {
  final PostAdapter adapter;

  ViewedIdsTypeToken(PostAdapter adapter) {
    this.adapter = adapter;
  }
}
