/*
 * A click listener that holds a NineGridlayout reference; a click through it has no effect.
 */
package com.melsato.community.widget;

import android.view.View;

class NineGridClickListener implements View.OnClickListener {

    final NineGridlayout gridLayout;

    NineGridClickListener(NineGridlayout gridLayout){
        this.gridLayout = gridLayout;
    }

    @Override
    public void onClick(View view) {

    }
}
