/*
 * Shows a dialog that cannot be closed by back or an outside touch, and asks the user to accept
 * the user agreement and the privacy policy. The caller wires up the outcome through chained
 * setters before showing it. ButterKnife binds the views in onCreateView, and setupViews then
 * attaches the click handlers. It also builds the prompt text, which holds two tappable links
 * handled by AgreementLinkSpan. Agreeing or choosing exit runs the caller's callback and then
 * closes the dialog. Plain disagreement runs its callback but leaves the dialog open.
 */
package com.melsato.community.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsato.community.R;

public class AgreementDialogFragment extends DialogFragment {
    @BindView(R.id.btn_agree_and_continue)
    Button btn_agree_and_continue;
    @BindView(R.id.tv_agreement_and_policy_entrance)
    TextView tv_agreement_and_policy_entrance;
    @BindView(R.id.tv_disAgree)
    TextView tv_disAgree;
    @BindView(R.id.tv_disAgree_and_exit)
    TextView tv_disAgree_and_exit;
    /**
     * The click handlers call these callbacks directly, so each one a button can trigger must be
     * set before the user can tap.
     */
    private ViewCallback agreeCallback;
    private ViewCallback disAgreeCallback;
    private ViewCallback dismissCallback;
    private ViewCallback exitCallback;

    private void setupViews(View view) {
        // Each callback receives the dialog's root view, not the view that was tapped. Disagreeing
        // does not dismiss, so the dialog stays up until another choice is made.
        tv_disAgree.setOnClickListener(v -> disAgreeCallback.onClick(view));
        tv_disAgree_and_exit.setOnClickListener(v -> {
            // The callback runs before dismiss, so it still sees the dialog attached.
            exitCallback.onClick(view);
            dismiss();
        });
        btn_agree_and_continue.setOnClickListener(v -> {
            agreeCallback.onClick(view);
            dismiss();
        });
        // Builds the prompt in order: plain lead-in, user-agreement link, joining word,
        // privacy-policy link, then the trailing text. setText resets anything from an earlier
        // setup first.
        tv_agreement_and_policy_entrance.setText("您可以阅读完整的");
        tv_agreement_and_policy_entrance.append(buildAgreementLink("《示例用户使用协议》", true));
        tv_agreement_and_policy_entrance.append("和");
        tv_agreement_and_policy_entrance.append(buildAgreementLink("《示例隐私政策》", false));
        tv_agreement_and_policy_entrance.append("来了解详细信息");
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public AgreementDialogFragment setAgreeCallback(ViewCallback agreeCallback) {
        this.agreeCallback = agreeCallback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agreement, container);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start so back presses and outside touches never close the dialog. The user
        // must tap one of the buttons.
        setCancelable(false);
    }

    public interface ViewCallback {
        void onClick(View v);
    }

    public AgreementDialogFragment setDismissCallback(ViewCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        return this;
    }

    public AgreementDialogFragment setDisAgreeCallback(ViewCallback disAgreeCallback) {
        this.disAgreeCallback = disAgreeCallback;
        return this;
    }

    /**
     * Wraps the whole text in one clickable span; the flag is true for the user agreement and
     * false for the privacy policy.
     */
    private SpannableStringBuilder buildAgreementLink(String content, boolean isUserAgreement) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan.
        // Setting it again for the second link has no extra effect.
        tv_agreement_and_policy_entrance.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setSpan(new AgreementLinkSpan(this, isUserAgreement), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public AgreementDialogFragment setExitCallback(ViewCallback exitCallback) {
        this.exitCallback = exitCallback;
        return this;
    }
}
