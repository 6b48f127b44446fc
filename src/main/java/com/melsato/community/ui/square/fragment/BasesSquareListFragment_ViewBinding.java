/*
 * Binds BasesSquareListFragment's views and colour from an inflated layout and undoes the binding
 * on unbind. The constructor looks up each required view by id, casts it into the fragment's field
 * and attaches a click listener object to each of the four buttons. It keeps those button views so
 * unbind can detach the listeners. unbind clears every field it set and can run only once.
 */
package com.melsato.community.ui.square.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasesSquareListFragment_ViewBinding implements Unbinder {
    private BasesSquareListFragment target;

    private View btn1View;
    private View btn2View;
    private View btn3View;
    private View btn4View;

    /**
     * findRequiredView and castView throw if a view is missing or has the wrong type, naming the
     * quoted field in the message.
     */
    public BasesSquareListFragment_ViewBinding(BasesSquareListFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", SmartRefreshLayout.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);

        View btn1View = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
        target.btn_1 = Utils.castView(btn1View, R.id.btn_1, "field 'btn_1'", AppCompatTextView.class);
        this.btn1View = btn1View;
        btn1View.setOnClickListener(new SquareClickListenerOne(this, target));

        View btn2View = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
        target.btn_2 = Utils.castView(btn2View, R.id.btn_2, "field 'btn_2'", AppCompatTextView.class);
        this.btn2View = btn2View;
        btn2View.setOnClickListener(new SquareClickListenerTwo(this, target));

        View btn3View = Utils.findRequiredView(source, R.id.btn_3, "field 'btn_3' and method 'onClick'");
        target.btn_3 = Utils.castView(btn3View, R.id.btn_3, "field 'btn_3'", AppCompatTextView.class);
        this.btn3View = btn3View;
        btn3View.setOnClickListener(new SquareClickListenerThree(this, target));

        View btn4View = Utils.findRequiredView(source, R.id.btn_4, "field 'btn_4' and method 'onClick'");
        target.btn_4 = Utils.castView(btn4View, R.id.btn_4, "field 'btn_4'", AppCompatTextView.class);
        this.btn4View = btn4View;
        btn4View.setOnClickListener(new SquareClickListenerFour(this, target));

        // Resolved once at bind time from the source view's context.
        target.grey = ContextCompat.getColor(source.getContext(), R.color.dark_white);
    }

    @Override
    public void unbind() {
        BasesSquareListFragment target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.layout = null;
        target.llType = null;
        target.btn_1 = null;
        target.btn_2 = null;
        target.btn_3 = null;
        target.btn_4 = null;

        // Detaching the listeners drops the views' references to the listener objects, which hold
        // this binding and the fragment.
        this.btn1View.setOnClickListener(null);
        this.btn1View = null;
        this.btn2View.setOnClickListener(null);
        this.btn2View = null;
        this.btn3View.setOnClickListener(null);
        this.btn3View = null;
        this.btn4View.setOnClickListener(null);
        this.btn4View = null;
    }
}
