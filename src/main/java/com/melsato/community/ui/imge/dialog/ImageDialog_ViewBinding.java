/*
 * Binds ImageDialog's toolbar, pager and transparent color from the inflated layout, and clears
 * the view references again on unbind.
 */
package com.melsato.community.ui.imge.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class ImageDialog_ViewBinding implements Unbinder {
   private ImageDialog target;

   @UiThread
   public ImageDialog_ViewBinding(ImageDialog target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if the view is missing or has the wrong type; the quoted
      // text names the field in that error.
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
      Context context = source.getContext();
      target.transparent = ContextCompat.getColor(context, android.R.color.transparent);
   }

   @Override
   public void unbind() {
      ImageDialog target = this.target;
      // A second unbind throws, because the first one clears target. The color field is left
      // alone, since it is a plain int and holds no view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.toolbar = null;
      target.pager = null;
   }
}
