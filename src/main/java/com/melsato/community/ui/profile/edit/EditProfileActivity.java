/*
 * Single-field text editor opened for a result. start packs the current text and a request code
 * into the extras, initView fills the field and limits its length for some codes, and onClick
 * returns the trimmed text. The result code is 1005 for every request, so the caller tells fields
 * apart by its own request code.
 */
package com.melsato.community.ui.profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.KeyboardUtils;

public class EditProfileActivity extends BaseViewActivity {

    @BindView(R.id.et_input)
    AppCompatEditText etInput;

    @BindView(R.id.btn_submit)
    AppCompatTextView btnSubmit;

    /**
     * requestCode is both an extra and the startActivityForResult code, so initView can read it
     * back.
     */
    public static void start(Activity activity, String text, int requestCode){
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, EditProfileActivity.class);
        bundle.putString("text",text);
        bundle.putInt("requestCode",requestCode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView() {
        // Extras are read with no null check, so the activity must be launched through start.
        Bundle bundle = getIntent().getExtras();
        etInput.setText(bundle.getString("text"));
        int requestCode = bundle.getInt("requestCode",0);
        // Only codes 1001 and 1004 get an 11-character cap; any other code leaves the input
        // unbounded.
        switch (requestCode){
            case 1001:
            case 1004:
                etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                break;
        }
    }

    @OnClick({R.id.btn_submit})
    public void onClick(){
        // Drops taps that isRapidRepeat flags as too close together.
        if (DateTimeUtils.isRapidRepeat()){
            return;
        }
        String text = etInput.getText().toString().trim();
        // Input of only whitespace trims to "", shows the prompt toast and keeps the screen open.
        if(TextUtils.isEmpty(text)){
            Toast.makeText(context, "请输入内容！", Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent();
            intent.putExtra("content", text);
            setResult(1005, intent);
            finish();
            KeyboardUtils.hideKeyboard(context,etInput);
        }
    }

    @Override
    public int getContentViewResId() {
        return 2131492932;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("编辑资料",true);
    }
}
