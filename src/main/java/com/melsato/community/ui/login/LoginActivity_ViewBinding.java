/*
 * Binds LoginActivity's views by id from the given root and wires its click listeners, in the
 * Butter Knife pattern that the @BindView and @OnClick annotations describe. btn_back calls the
 * no-argument onClick, and the seven other clickable views call onClick(View). Each listener is a
 * DebouncingOnClickListener, which suppresses repeated clicks in quick succession. unbind reverses
 * all of this and can run only once; a second call throws.
 */
package com.melsato.community.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;

/**
 * One binding per activity instance. The eight View fields keep the clickable views so unbind can
 * detach their listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View backView;
    private View getCodeView;
    private View accountView;
    private View weixinView;
    private View qqView;
    private View loginCodeView;
    private View forgetPasswordView;
    private View loginButtonView;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has
     * the wrong type, so the layout must contain every id used below.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
        target.etInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'etInvitation'", AppCompatEditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
        // A view that is both a field and a click target is looked up once, cast into the activity
        // field, then kept here for unbind.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", AppCompatTextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onClick'");
        target.btnAccount = Utils.castView(view, R.id.btn_account, "field 'btnAccount'", AppCompatTextView.class);
        accountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_xy, ll_code and ll_password are fields only and get no listener here; tv_xy's
        // listener is set in initView.
        target.tv_xy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "", TextView.class);
        target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
        target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login_code, "field 'tv_login_code' and method 'onClick'");
        target.tv_login_code = Utils.castView(view, R.id.tv_login_code, "field 'tv_login_code'", TextView.class);
        loginCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
        target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // weixin_button, qq_button and login_button have no field on the activity. They are kept
        // only so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.weixin_button, "method 'onClick'");
        weixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_button, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears target first, so a second call fails the null check and throws. It then nulls every
     * bound field and removes each listener, so the views no longer reference the activity.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.etInvitation = null;
        target.et_password = null;
        target.btnBack = null;
        target.btnGetCode = null;
        target.tvTitle = null;
        target.btnAccount = null;
        target.tv_xy = null;
        target.ll_code = null;
        target.ll_password = null;
        target.tv_login_code = null;
        target.tv_forget_password = null;

        backView.setOnClickListener(null);
        backView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        accountView.setOnClickListener(null);
        accountView = null;
        loginCodeView.setOnClickListener(null);
        loginCodeView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        weixinView.setOnClickListener(null);
        weixinView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
