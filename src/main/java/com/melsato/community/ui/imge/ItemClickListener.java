/*
 * Toggles a tapped grid image in SelectImageActivity's selection, refreshes that cell so its mask
 * redraws, and puts the new count in the title.
 */
package com.melsato.community.ui.imge;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
    final SelectImageActivity this$;

    ItemClickListener(SelectImageActivity activity) {
        this.this$ = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = this$.images.get(position);
        if (this$.selectedImages.contains(object)) {
            this$.selectedImages.remove(object);
            this$.adapter.notifyItemChanged(position);
        } else if (this$.selectedImages.size() + this$.selectedCount >= this$.maxCount) {
            this$.showSnackbar("当前最多只能上传" + this$.maxCount + "张图片");
        } else {
            this$.selectedImages.add(object);
            this$.adapter.notifyItemChanged(position);
        }
        this$.getSupportActionBar().setTitle("当前已选" + this$.selectedImages.size() + "张");
    }
}
