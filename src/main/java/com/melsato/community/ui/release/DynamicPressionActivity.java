/*
 * Screen for choosing who can see a post. Each of three rows sets a label and a numeric level (1,
 * 2 or 3) and moves a check image to that row. Submit returns both values with result code 200.
 * visibilityLabel and visibility are always set together, so the returned pair stays consistent.
 */
package com.melsato.community.ui.release;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.utils.DateTimeUtils;

public class DynamicPressionActivity extends BaseActivity {

    /**
     * Label and level for the current choice, returned under "pressionStr" and "position".
     */
    private String visibilityLabel;
    private int visibility;
    @BindView(R.id.toolbar_normal)
    Toolbar toolbar_normal;
    @BindView(R.id.iv_dynamic_visible)
    ImageView iv_dynamic_visible;
    @BindView(R.id.iv_friends_visible)
    ImageView iv_friends_visible;
    @BindView(R.id.iv_myself_visible)
    ImageView iv_myself_visible;

    @Override
    protected void initView() {
        // The default choice is level 1, so submitting without tapping a row returns the first
        // option.
        visibilityLabel = "动态可见";
        visibility = 1;
        iv_dynamic_visible.setImageResource(2131624254);
        toolbar_normal.setNavigationOnClickListener(view -> finish());
    }

    @OnClick({R.id.rl_dynamic_visible, R.id.rl_friends_visible, R.id.rl_myself_visible, R.id.tv_submit_press})
    public void onClick(View view) {
        // Rapid repeats are ignored for every row and for submit.
        if (DateTimeUtils.isRapidRepeat()) return;
        switch (view.getId()) {
            case R.id.rl_dynamic_visible:
                visibilityLabel = "动态可见";
                visibility = 1;
                iv_dynamic_visible.setImageResource(2131624254);
                // Resource 0 clears the image, so only the selected row stays marked.
                iv_friends_visible.setImageResource(0);
                iv_myself_visible.setImageResource(0);
                break;
            case R.id.rl_friends_visible:
                visibilityLabel = "仅好友可见";
                // Example: tapping this row and then submit returns this row's label with position
                // 2.
                visibility = 2;
                iv_dynamic_visible.setImageResource(0);
                iv_friends_visible.setImageResource(2131624254);
                iv_myself_visible.setImageResource(0);
                break;
            case R.id.rl_myself_visible:
                visibilityLabel = "仅自己可见";
                visibility = 3;
                iv_dynamic_visible.setImageResource(0);
                iv_friends_visible.setImageResource(0);
                iv_myself_visible.setImageResource(2131624254);
                break;
            case R.id.tv_submit_press:
                Intent intent = new Intent();
                intent.putExtra("pressionStr", visibilityLabel);
                intent.putExtra("position", visibility);
                // The caller must check for result code 200; the extras hold the label and level
                // from the last row tapped.
                setResult(200, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return 2131493330;
    }
}
