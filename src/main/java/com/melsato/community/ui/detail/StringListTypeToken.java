/*
 * A Gson type token for List<String>, which the activity uses to parse its saved post ids.
 */
package com.melsato.community.ui.detail;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {
    final PostContentActivity activity;

    StringListTypeToken(PostContentActivity activity) {
        this.activity = activity;
    }
}
