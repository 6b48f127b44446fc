/*
 * Butter Knife binder for GcSearchByPicVidActivity. It looks up the toolbar, the right button, the
 * grid and the bottom bar and assigns them to the activity's fields. It also attaches a separate
 * listener object, built with this binder and the target, to the right button and to each of the
 * four bottom buttons. unbind nulls the fields and detaches every listener, using the button views
 * kept in this binder.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;

public class GcSearchByPicVidActivity_ViewBinding implements Unbinder {
  private GcSearchByPicVidActivity target;

  /**
   * The button views are kept here so unbind can remove their listeners; the four bottom buttons
   * are stored nowhere else.
   */
  private View rightBtnView;

  private View deleteBtnView;

  private View forwardBtnView;

  private View moreBtnView;

  private View saveBtnView;

  public GcSearchByPicVidActivity_ViewBinding(GcSearchByPicVidActivity target, View source) {
    this.target = target;

    // This literal id must match the one in the activity's @BindView for mToolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131297452, "field 'mToolbar'", Toolbar.class);
    View view;
    // The same view serves as the btnRight field and as the click target, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onRightBtnClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new RightButtonClickListener(this, target));
    target.picVidRv = Utils.findRequiredViewAsType(source, R.id.picVidRv, "field 'picVidRv'", RecyclerView.class);
    // bottomView is bound as a plain View, so no cast is needed.
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    deleteBtnView = view;
    view.setOnClickListener(new SearchPicVidClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_forward, "method 'onClick'");
    forwardBtnView = view;
    view.setOnClickListener(new SearchPicVidClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onClick'");
    moreBtnView = view;
    view.setOnClickListener(new SearchPicVidClickListener3(this, target));
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new SearchPicVidClickListener4(this, target));
  }

  @Override
  public void unbind() {
    GcSearchByPicVidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.btnRight = null;
    target.picVidRv = null;
    target.bottomView = null;

    // Each listener is removed before the view reference is dropped, so the button no longer holds
    // objects that point to the activity.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    forwardBtnView.setOnClickListener(null);
    forwardBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
