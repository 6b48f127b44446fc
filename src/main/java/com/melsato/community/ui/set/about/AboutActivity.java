/*
 * The about screen. The start method launches it, initView sets its title, and the check-update
 * row only shows a short toast saying the app is current, with no network request. Its presenter
 * is an AboutPresenterImpl, which adds nothing to BasePresenter.
 */
package com.melsato.community.ui.set.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpViewActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseMvpViewActivity<AboutPresenter> implements AboutView {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle2("关于我们", true);
    }

    @OnClick({R.id.tv_check_update})
    void onClick(View view) {
        // Only the check-update id is listed in @OnClick, so this switch has a single real case.
        switch (view.getId()) {
            case R.id.tv_check_update:
                Toast.makeText(context,"已经是最新版本了",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_about;
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenterImpl();
    }
}
