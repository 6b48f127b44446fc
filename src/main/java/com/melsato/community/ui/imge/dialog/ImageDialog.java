/*
 * Shows a swipeable gallery of images in a ViewPager, opened through the static show method. show
 * reuses a fragment already tagged "image" if one exists; otherwise it builds one whose arguments
 * carry the image list, a type and the starting position. initView copies the list into images,
 * attaches an ImagePagerAdapter that inflates one zoomable PhotoView page per item, jumps to the
 * start position and titles the toolbar "current/total". The toolbar's navigation button dismisses
 * the dialog.
 */
package com.melsato.community.ui.imge.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.BaseCachedFragment;
import com.melsato.community.imageloader.ImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageDialog extends BaseCachedFragment {

   @BindView(R.id.toolbar)
   protected Toolbar toolbar;
   @BindColor(android.R.color.transparent)
   protected int transparent;
   @BindView(R.id.pager)
   protected ViewPager pager;

   protected ImagePagerAdapter adapter;
   /**
    * The adapter reads this list for both the page count and each page's content, so it must be
    * filled before the adapter is set.
    */
   protected List<Object> images;
   /**
    * Stays -1 until initView reads it from the arguments.
    */
   private int type = -1;

   @Override
   protected int getLayoutResId() {
      return R.layout.dialog_image;
   }

   private static ImageDialog newInstance(
           List<Object> list, int type, int position) {
      ImageDialog dialog = new ImageDialog();

      Bundle args = new Bundle();
      // The list is stored by casting it to Serializable, so callers must pass a serializable list
      // such as ArrayList; any other list makes this cast throw ClassCastException.
      args.putSerializable("list", (Serializable) list);
      args.putInt("position", position);
      args.putInt("type", type);
      dialog.setArguments(args);
      return dialog;
   }

   public static void show(FragmentActivity activity,List<Object> list, int type, int position) {
      // A fragment already registered under the same tag is reused, so repeated calls don't stack
      // a second dialog; in that case the new list, type and position are ignored.
      ImageDialog dialog = (ImageDialog) activity.getSupportFragmentManager().findFragmentByTag("image");

      if(dialog == null) {
         dialog = newInstance(list, type, position);
      }

      if(!dialog.isAdded()) {
         FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
         ft.add(dialog, "image");
         // Committing with state loss allowed keeps the call from throwing after the activity has
         // saved its state.
         ft.commitAllowingStateLoss();
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Applies an app-compat no-action-bar theme, so the layout's own toolbar is the only bar
      // shown.
      setStyle(DialogFragment.STYLE_NORMAL,R.style.Theme_AppCompat_DayNight_NoActionBar);
   }

   @SuppressLint("RestrictedApi") @Override
   protected void initView() {
      toolbar.setTitleTextColor(ContextCompat.getColor(getActivity(), R.color.white));
      toolbar.setSubtitleTextColor(ContextCompat.getColor(getActivity(), R.color.white));
      toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(),R.drawable.action_dismiss));
      toolbar.setNavigationOnClickListener(new DismissClickListener(this));

      // A fresh list is built each time the view is set up, so images from an earlier view are not
      // duplicated.
      images = new ArrayList<>();
      Bundle args = getArguments();

      List<Object> list = (List<Object>) args.getSerializable("list");
      type = args.getInt("type");
      images.addAll(list);

      adapter = new ImagePagerAdapter();
      pager.setAdapter(adapter);
      int position = args.getInt("position");

      // Must run after setAdapter, because the pager has no pages before that. The title is
      // 1-based: starting position 2 with 5 images reads "3/5".
      pager.setCurrentItem(position);
      toolbar.setTitle((position+1)+"/"+images.size());
      // Later page changes go to PageChangeListener, which is given this dialog.
      pager.addOnPageChangeListener(new PageChangeListener(this));
   }

   public class ImagePagerAdapter extends PagerAdapter {

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
         // The object is the layout that instantiateItem added to the container, so removing it
         // drops that page.
         container.removeView((View) object);
      }

      @Override
      public int getCount() {
         return images.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
         Object url = images.get(position);
         View layout = LayoutInflater.from(container.getContext()) .inflate(R.layout.item_image, container, false);
         PhotoView photoView = layout.findViewById(R.id.photo);
         // Each page loads its own item from images into its PhotoView; items are kept as Object
         // and passed as they are to the image loader.
         ImageLoader.load(getContext(),url,photoView,1);
         container.addView(layout);
         return layout;
      }

      @Override
      public int getItemPosition(@NonNull Object object) {
         // Returning POSITION_NONE makes the pager treat every page as gone when the data set
         // changes, so all pages are destroyed and rebuilt from images.
         return PagerAdapter.POSITION_NONE;
      }

      @Override
      public boolean isViewFromObject(View v, Object o) {
         // The page key returned by instantiateItem is the inflated layout itself, so an identity
         // check matches a view to its page.
         return v == o;
      }
   }


}
