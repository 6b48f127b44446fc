/*
 * A date-picker dialog that starts on today's date and hands the chosen date string to a
 * DateConfirmCallback. The isShowing flag makes repeated show calls a no-op until the dialog is
 * closed by dismiss or cancel. The cancel button closes the dialog. The confirm button reports
 * selectedDate, or today's date if none was recorded, and then closes it.
 */
package com.melsato.community.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.icu.util.Calendar;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseCachedFragment;
import com.melsato.community.utils.DateTimeUtils;

public class DataPickerDialog extends BaseCachedFragment {
    private DateConfirmCallback callback;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    /**
     * Stays null until something assigns it; confirm treats null or empty as "use today".
     */
    String selectedDate;

    // Guards against showing the dialog twice
    boolean isShowing = false;

    public static DataPickerDialog newInstance() {
        return new DataPickerDialog();
    }

    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is what DatePicker.init expects, so no adjustment is
        // needed.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener is given this fragment and the same calendar instance used to seed the
        // picker.
        datePicker.init(year, month, day, new DateChangedListener(this, calendar));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_data_picker;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        isShowing = false;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                return;
            case R.id.btn_confirm:
                if (TextUtils.isEmpty(selectedDate)){
                    // Falls back to today if the user confirms without changing the picker.
                    selectedDate = DateTimeUtils.getTodayDate();
                }
                // The dialog is passed while still showing, since dismiss runs after the callback.
                // The callback must be set before confirm is tapped.
                callback.onDateConfirmed(getDialog(),selectedDate);
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isShowing) {
            // A second show while the first is up would add another fragment; returning early
            // keeps a single instance.
            return;
        }
        super.show(manager, tag);
        isShowing = true;
    }

    public void setCallback(DateConfirmCallback callback) {
        this.callback = callback;
    }

    public interface DateConfirmCallback {
        void onDateConfirmed(Dialog dialog, String str);
    }
}
