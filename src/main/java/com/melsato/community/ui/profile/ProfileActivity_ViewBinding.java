/*
 * Connects ProfileActivity to its layout. The constructor looks up each view by id in source and
 * assigns the ones the activity keeps as fields. It attaches ProfileClickListener1 to 11 to eleven
 * clickable views, each of which calls ProfileActivity.onClick, and it resolves the black colour
 * into target.black. unbind reverses this once: it nulls the activity's view fields and detaches
 * every listener. The constructor must run before the activity reads any bound field, and a second
 * unbind throws.
 */
package com.melsato.community.ui.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhaoss.weixinrecorded.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null between construction and unbind, and unbind treats null as a repeated call.
     */
    private ProfileActivity target;

    /**
     * This and the other View fields keep the views that were given click listeners, so unbind can
     * clear them. They are set only in the constructor.
     */
    private View view2131296462;

    private View view2131296463;

    private View view2131296464;

    private View view2131296465;

    private View view2131296466;

    private View view2131296467;

    private View view2131296470;

    private View view2131296487;

    private View view2131296509;

    private View view2131297625;

    private View view2131297626;

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when source lacks the id or the view has another type, so
        // a layout mismatch fails here rather than later. The quoted text only appears in that
        // error.
        target.albumRecyclerView = Utils.findRequiredViewAsType(source, 2131297268, "field 'rv1'", RecyclerView.class);
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, 2131297269, "field 'rv2'", RecyclerView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, 2131297680, "field 'tvNickName'", AppCompatTextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, 2131296842, "field 'iv_close'", ImageView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, 2131297757, "field 'tvSignature'", AppCompatTextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, 2131297753, "field 'tvSex'", AppCompatTextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, 2131297521, "field 'tvBirthday'", AppCompatTextView.class);
        // ivHeadImage is both a field and a click target, so the view is found once, cast for the
        // field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, 2131297625, "field 'ivHeadImage' and method 'onClick'");
        target.ivHeadImage = Utils.castView(view, 2131297625, "field 'ivHeadImage'", AppCompatImageView.class);
        view2131297625 = view;
        view.setOnClickListener(new ProfileClickListener3(this, target));
        view = Utils.findRequiredView(source, 2131296509, "field 'btnSave' and method 'onClick'");
        target.btnSave = Utils.castView(view, 2131296509, "field 'btnSave'", AppCompatTextView.class);
        view2131296509 = view;
        view.setOnClickListener(new ProfileClickListener4(this, target));
        target.tvCity = Utils.findRequiredViewAsType(source, 2131297557, "field 'tvCity'", AppCompatTextView.class);
        target.tv_dx_code = Utils.findRequiredViewAsType(source, 2131297585, "field 'tv_dx_code'", AppCompatTextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, 2131297646, "field 'tvLabel'", AppCompatTextView.class);
        // From here the views are bound for clicks only. The activity gets no field for them, and
        // the private field is the only reference kept.
        view = Utils.findRequiredView(source, 2131297626, "method 'onClick'");
        view2131297626 = view;
        view.setOnClickListener(new ProfileClickListener5(this, target));
        view = Utils.findRequiredView(source, 2131296462, "method 'onClick'");
        view2131296462 = view;
        view.setOnClickListener(new ProfileClickListener6(this, target));
        view = Utils.findRequiredView(source, 2131296463, "method 'onClick'");
        view2131296463 = view;
        view.setOnClickListener(new ProfileClickListener7(this, target));
        view = Utils.findRequiredView(source, 2131296464, "method 'onClick'");
        view2131296464 = view;
        view.setOnClickListener(new ProfileClickListener8(this, target));
        view = Utils.findRequiredView(source, 2131296465, "method 'onClick'");
        view2131296465 = view;
        view.setOnClickListener(new ProfileClickListener9(this, target));
        view = Utils.findRequiredView(source, 2131296466, "method 'onClick'");
        view2131296466 = view;
        view.setOnClickListener(new ProfileClickListener10(this, target));
        view = Utils.findRequiredView(source, 2131296467, "method 'onClick'");
        view2131296467 = view;
        view.setOnClickListener(new ProfileClickListener11(this, target));
        view = Utils.findRequiredView(source, 2131296470, "method 'onClick'");
        view2131296470 = view;
        // The listener numbers do not follow the order of attachment. Since all of them call the
        // same onClick, the activity can tell these views apart only by the view it receives.
        view.setOnClickListener(new ProfileClickListener1(this, target));
        view = Utils.findRequiredView(source, 2131296487, "method 'onClick'");
        view2131296487 = view;
        view.setOnClickListener(new ProfileClickListener2(this, target));
        // The colour is resolved through the context of source, so it follows that context's
        // resources.
        target.black = ContextCompat.getColor(source.getContext(), R.color.black);
    }

    @Override
    public void unbind() {
        // Reading into a local before the null check lets this.target be cleared first, so any
        // later call reaches the exception.
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's hold on its views. Activity code that reads
        // them after unbind gets null.
        target.albumRecyclerView = null;
        target.tagRecyclerView = null;
        target.tvNickName = null;
        target.iv_close = null;
        target.tvSignature = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.ivHeadImage = null;
        target.btnSave = null;
        target.tvCity = null;
        target.tv_dx_code = null;
        target.tvLabel = null;

        // Clearing each listener also drops that listener's references to this binding and to the
        // target.
        view2131297625.setOnClickListener(null);
        view2131297625 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131297626.setOnClickListener(null);
        view2131297626 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
        view2131296464.setOnClickListener(null);
        view2131296464 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
    }
}
