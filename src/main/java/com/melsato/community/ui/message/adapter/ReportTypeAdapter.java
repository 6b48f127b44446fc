/*
 * Shows report types as checkboxes and records what the user ticks. The checked state is stored
 * per type id, and the ticked titles are kept in tick order.
 */
package com.melsato.community.ui.message.adapter;

import android.util.SparseBooleanArray;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.melsato.community.entity.ReportTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeAdapter extends BaseQuickAdapter<ReportTypeEntity, BaseViewHolder> {


    /**
     * Keyed by type id, so entries that share an id share one checked state.
     */
    private SparseBooleanArray checkedStates;

    /**
     * Callers get this live list, not a copy. For example, ticking A then B gives [A, B];
     * unticking A leaves [B].
     */
    private List<String> selectedTitles = new ArrayList<>();

    public List<String> getSelectedTitles() {
        return selectedTitles;
    }

    public ReportTypeAdapter(List<ReportTypeEntity> planEntities) {
        super(2131493293, planEntities);
        // The list passed in must not be null, because size() is read here; every type id starts
        // unchecked.
        checkedStates = new SparseBooleanArray(planEntities.size());

        for (int i = 0; i < planEntities.size(); i++) {
            checkedStates.put(planEntities.get(i).getTypeId(), false);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportTypeEntity planEntity) {
        AppCompatCheckBox isCheckedBox = holder.getView(2131296537);
        isCheckedBox.setText(planEntity.getTitle());
        // The old listener is cleared before setChecked so that a recycled view does not report
        // the previous row's change.
        isCheckedBox.setOnCheckedChangeListener(null);
        isCheckedBox.setChecked(checkedStates.get(planEntity.getTypeId()));

        isCheckedBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                selectedTitles.add(planEntity.getTitle());
                checkedStates.put(planEntity.getTypeId(), true);
            } else {
                // remove(Object) deletes only the first equal title.
                selectedTitles.remove(planEntity.getTitle());
                checkedStates.put(planEntity.getTypeId(), false);
            }
        });
    }
}
