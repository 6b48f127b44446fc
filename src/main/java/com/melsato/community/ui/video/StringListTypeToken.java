/*
 * Captures the generic type List<String> for Gson. Because this is a TypeToken subclass, its type
 * argument is kept at runtime for deserialization.
 */
package com.melsato.community.ui.video;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final VideoFragment2 fragment;

    StringListTypeToken(VideoFragment2 fragment) {
        this.fragment = fragment;
    }
}
