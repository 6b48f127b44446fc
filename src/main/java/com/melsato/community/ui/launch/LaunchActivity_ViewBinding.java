/*
 * Binds LaunchActivity's picture and skip views, and routes clicks on both to its onClick through
 * debouncing listeners; unbind clears the fields and detaches the listeners.
 */
package com.melsato.community.ui.launch;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class LaunchActivity_ViewBinding implements Unbinder {
   private LaunchActivity target;

   /**
    * Kept so that unbind can remove the click listeners from the same views it bound.
    */
   private View ivLauncherView;
   private View tvSkipView;

   @UiThread
   public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
      this.target = target;

      View view;
      // The error text names both the field and the click method, because this one view serves
      // both.
      view = Utils.findRequiredView(source, R.id.iv_launcher, "field 'ivLauncher' and method 'onClick'");
      target.ivLauncher = Utils.castView(view, R.id.iv_launcher, "field 'ivLauncher'", AppCompatImageView.class);
      ivLauncherView = view;
      // Each listener gets the activity and forwards clicks to its onClick, where a switch on the
      // view id tells the two views apart.
      view.setOnClickListener(new LauncherClickListener(this,target));
      view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
      target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", AppCompatTextView.class);
      tvSkipView = view;
      view.setOnClickListener(new SkipClickListener(this,target));
   }

   @Override
   public void unbind() {
      LaunchActivity target = this.target;
      // A second unbind throws, because the first one clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivLauncher = null;
      target.tvSkip = null;

      // Removing the listeners drops their reference to the activity, along with the nulled
      // fields.
      ivLauncherView.setOnClickListener(null);
      ivLauncherView = null;
      tvSkipView.setOnClickListener(null);
      tvSkipView = null;
   }
}
