/*
 * Binds the views of GroupChatRecordActivity to its fields and routes their clicks to its
 * handlers, then undoes all of it in unbind. The constructor looks up every view it needs in
 * source, assigns four fields on the target, and attaches a debounced click listener to five
 * views. The cancel button calls onCancelBtnClick, and the other four views share
 * onFastSearchClick. Each clickable view is kept in a field so that unbind can detach its listener
 * later. unbind works once; a second call throws.
 */
package com.melsato.community.ui.message.chat;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.widget.ClearEditText;

public class GroupChatRecordActivity_ViewBinding implements Unbinder {

    /**
     * The activity that receives the bindings. unbind sets it to null and uses that null to detect
     * a repeated call.
     */
    private GroupChatRecordActivity target;

    /**
     * Each of these five fields is held only so that unbind can remove that view's click listener.
     */
    private View view2131297502;
    private View view2131296751;
    private View view2131296750;
    private View view2131296752;
    private View view2131296753;

    public GroupChatRecordActivity_ViewBinding(final GroupChatRecordActivity target, View source) {
        this.target = target;

        View view;
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", ClearEditText.class);
        // The cancel view is both stored in a field and given a listener, so lookup and cast are
        // done as separate steps.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelBtnClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        view2131297502 = view;
        // The debouncing listener ignores quick repeat clicks before it forwards a click to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelBtnClick(v);
            }
        });
        target.resultRv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'resultRv'", RecyclerView.class);
        target.fastSearchView = Utils.findRequiredViewAsType(source, R.id.fastSearchView, "field 'fastSearchView'", ConstraintLayout.class);
        // Four views share onFastSearchClick, so that handler has to tell them apart by the view
        // it receives.
        view = Utils.findRequiredView(source, R.id.chatContent, "method 'onFastSearchClick'");
        view2131296751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFastSearchClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatTime, "method 'onFastSearchClick'");
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFastSearchClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fileContent, "method 'onFastSearchClick'");
        view2131296752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFastSearchClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mediaFileContent, "method 'onFastSearchClick'");
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFastSearchClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GroupChatRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEt = null;
        target.btnCancel = null;
        target.resultRv = null;
        target.fastSearchView = null;

        // Clearing the listeners stops these views from calling into the activity after unbind.
        view2131297502.setOnClickListener(null);
        view2131297502 = null;
        view2131296751.setOnClickListener(null);
        view2131296751 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
    }
}
