/*
 * Gson type token that lets PostAdapter parse saved viewed ids as a List<String>.
 */
package com.melsato.community.ui.square.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ViewedIdsTypeToken extends TypeToken<List<String>> {
  final PostAdapter adapter;

  ViewedIdsTypeToken(PostAdapter adapter) {
    this.adapter = adapter;
  }
}
