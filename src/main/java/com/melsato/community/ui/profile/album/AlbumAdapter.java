/*
 * Binds each Album in a load-more list to one image row, loading its picture with placeholder and
 * error drawables. A web URL goes through ServerConfig and anything else is loaded as a local
 * file.
 */
package com.melsato.community.ui.profile.album;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.Album;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.umlink.R;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<Album, BaseViewHolder> implements LoadMoreModule {

    public AlbumAdapter(List<Album> data) {
        // The row layout id is handed to BaseQuickAdapter, which calls convert once for each item
        // shown.
        super(2131493117, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Album item) {
        AppCompatImageView itemView = helper.getView(R.id.image);
        if (item.picture.toString().startsWith("http://")||item.picture.toString().startsWith("https://")) {
            ImageLoader.loadWithPlaceholder(getContext(),
                    ServerConfig.getInstance().resolveUrl((String) item.picture),
                    2131624180,
                    2131624179,
                    itemView, 3);
        }else{
            ImageLoader.loadWithPlaceholder(getContext(),
                    Uri.parse("file://" + item.picture),
                    2131624180,
                    2131624179,
                    itemView, 3);
        }
    }
}
