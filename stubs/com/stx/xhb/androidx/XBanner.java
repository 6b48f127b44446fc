// Stand-in for XBanner androidx (com.stx.xhb.androidx), which no registry serves: only the members this app calls.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/** A pager of ImageViews, one per banner; the adapter loads each page's image. */
public class XBanner extends RelativeLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private List<? extends BaseBannerInfo> data = new ArrayList<>();
    private XBannerAdapter adapter;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        data = models;
        refresh();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /**
     * Each call swaps in a new adapter, so every page is rebuilt. Unlike XBanner, there is no
     * auto-play, no endless looping, no page indicator and no title text.
     */
    private void refresh() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (adapter != null) adapter.loadBanner(XBanner.this, data.get(position), imageView, position);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
