package com.melsato.community.ui.profile.album;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.api.ServerConfig;
import com.melsato.community.entity.Album;
import com.melsato.community.imageloader.ImageLoader;
import com.chad.library.a.a.e.h_2;
import com.chad.library.a.a.i_2;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.umlink.R;

import java.util.List;

/**
 * Album grid adapter. Each item shows one picture, loaded from the server or from a local path,
 * with the same two placeholder images either way.
 */
public class AlbumAdapter extends i_2<Album, BaseViewHolder> implements h_2 {

    public AlbumAdapter(List<Album> data) {
        super(2131493117, data);
    }

    @Override
    protected void a(BaseViewHolder helper, Album item) {
        AppCompatImageView itemView = helper.getView(R.id.image);
        if (item.picture.toString().startsWith("http://")||item.picture.toString().startsWith("https://")) {
            ImageLoader.loadWithPlaceholder(h(),
                    ServerConfig.getInstance().resolveUrl((String) item.picture),
                    2131624180,
                    2131624179,
                    itemView, 3);
        }else{
            ImageLoader.loadWithPlaceholder(h(),
                    Uri.parse("file://" + item.picture),
                    2131624180,
                    2131624179,
                    itemView, 3);
        }
    }
}
