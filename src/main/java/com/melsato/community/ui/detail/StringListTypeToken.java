package com.melsato.community.ui.detail;

import e.e.b.c.a_2;

import java.util.List;

/**
 * Subclassing fixes List<String> in the superclass signature, where erasure cannot remove it.
 */
class StringListTypeToken extends a_2<List<String>> {
    final PostContentActivity activity;

    StringListTypeToken(PostContentActivity activity) {
        this.activity = activity;
    }
}
