package com.melsato.community.ui.video;

import e.e.b.c.a_2;

import java.util.List;

/**
 * Subclassing keeps List<String> as the generic supertype, so it can be read at runtime.
 */
class StringListTypeToken extends a_2<List<String>> {
    final VideoFragment2 fragment;

    StringListTypeToken(VideoFragment2 fragment) {
        this.fragment = fragment;
    }
}
