/*
 * ButterKnife view binding for OldMainActivity. The constructor looks up each required view in the
 * source hierarchy, casts it to its field type and assigns it to the activity. It also wires
 * debounced click listeners for the home radio button and the release area to onClick. References
 * to those two clickable views are kept so that unbind can detach their listeners.
 */
package com.melsato.community.ui.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class OldMainActivity_ViewBinding implements Unbinder {
  private OldMainActivity target;

  private View homeView;

  private View releaseView;

  public OldMainActivity_ViewBinding(OldMainActivity target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // The home button is both a field and a click target, so it is found once and then cast, with
    // a description naming both uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.mRadioButtonHome, "field 'mRadioButtonHome' and method 'onClick'");
    target.mRadioButtonHome = Utils.castView(view, R.id.mRadioButtonHome, "field 'mRadioButtonHome'", RadioButton.class);
    homeView = view;
    view.setOnClickListener(new HomeClickListener(this, target));
    target.mRadioButtonDiscovery = Utils.findRequiredViewAsType(source, R.id.mRadioButtonDiscovery, "field 'mRadioButtonDiscovery'", RadioButton.class);
    target.mRadioButtonAttention = Utils.findRequiredViewAsType(source, R.id.mRadioButtonAttention, "field 'mRadioButtonAttention'", RadioButton.class);
    target.mRadioButtonProfile = Utils.findRequiredViewAsType(source, R.id.mRadioButtonProfile, "field 'mRadioButtonProfile'", RadioButton.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", Space.class);
    // release_fl is only a click target; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.release_fl, "method 'onClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OldMainActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRadioButtonHome = null;
    target.mRadioButtonDiscovery = null;
    target.mRadioButtonAttention = null;
    target.mRadioButtonProfile = null;
    target.line = null;
    target.sp = null;

    homeView.setOnClickListener(null);
    homeView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
