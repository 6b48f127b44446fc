/*
 * Gson type token that lets VideoStateListener parse saved viewed ids as a List<String>.
 */
package com.melsato.community.ui.square.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ViewedIdsReloadToken extends TypeToken<List<String>> {
  final VideoStateListener adapter;

  ViewedIdsReloadToken(VideoStateListener adapter) {
    this.adapter = adapter;
  }
}
