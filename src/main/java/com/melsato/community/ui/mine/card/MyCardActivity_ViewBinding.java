/*
 * Looks up MyCardActivity's five bound views by id in the inflated layout and stores them in the
 * activity's fields. unbind clears them again, and the base binding handles the inherited fields.
 */
package com.melsato.community.ui.mine.card;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

public class MyCardActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private MyCardActivity target;

  public MyCardActivity_ViewBinding(MyCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into the error message.
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", AppCompatImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AppCompatImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", AppCompatImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", AppCompatTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr_code = null;
    target.iv_avatar = null;
    target.iv_sex = null;
    target.tv_nickname = null;
    target.tv_location = null;

    // The base binding's fields are cleared after this class's own fields.
    super.unbind();
  }
}
