/*
 * A bottom-sheet style dialog where the user picks a province and then a city from one shared
 * list. The final pair goes back through SelectionCallback. On setup it simulates a tap on the
 * province header, which loads the province list. Picking a province reports its id, so the caller
 * can fetch cities and push them in with setCityList. The selectionStep field decides whether a
 * list tap records a province or a city. The headers switch between the two lists, and confirm
 * requires a city.
 */
package com.melsato.community.dialog;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseBackgroundDialogFragment;
import com.melsato.community.entity.ProvinceEntity;
import com.melsato.community.ui.wallet.bind.ProvinceAdapter;
import com.melsato.community.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BindCardDialogFragment extends BaseBackgroundDialogFragment {

    private ProvinceAdapter adapter;
    /**
     * The last city list pushed in by the caller, kept so that tapping the city header can show it
     * again after the province list was shown.
     */
    private List<ProvinceEntity> cityList;

    private SelectionCallback callback;
    private ProvinceEntity selectedCity;
    private ProvinceEntity selectedProvince;
    private List<ProvinceEntity> provinceList;

    // 1 while a province is being picked, 2 while a city is being picked
    private int selectionStep = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_province)
    TextView tv_province;

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new ProvinceAdapter();
        recyclerView.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field; both refer to the same
        // ProvinceAdapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ProvinceEntity item = (ProvinceEntity) adapter.getItem(position);

            if (selectionStep == 1) {
                selectedProvince = item;
                tv_province.setText(item.getAreaName());
                // The id is sent as a string; the caller is expected to answer with setCityList.
                // The step switches to cities only after the callback returns.
                callback.onProvinceIdSelected(String.valueOf(item.getAreaId()));
                selectionStep = 2;
            } else {
                // Picking a city does not close the dialog; the choice is only committed by the
                // confirm button.
                selectedCity = item;
                tv_city.setText(item.getAreaName());
            }
        });

        tv_province.setOnClickListener(v -> {
            // Shows a copy of the province list, so the adapter never edits provinceList itself.
            // setProvinceList must therefore run before the view is set up.
            adapter.setNewInstance(new ArrayList<>(provinceList));
            selectionStep = 1;
            // Choosing the province again drops any earlier city, so a confirm cannot pair a new
            // province with an old city.
            selectedCity = null;
            tv_city.setText("选择城市");
        });

        tv_city.setOnClickListener(v -> {
            if (selectedProvince != null) {
                selectionStep = 2;
                // Shows an empty list if no cities have arrived yet for the chosen province.
                adapter.setNewInstance(cityList == null ? new ArrayList<>() : new ArrayList<>(cityList));
            } else {
                ToastUtils.showToast(getContext(), "请先选择省份");
            }
        });

        // Starts in province mode by running the same reset a header tap does.
        tv_province.performClick();
    }

    public void setCityList(List<ProvinceEntity> cityList) {
        this.cityList = cityList;
        // Hands the caller's list to the adapter directly, not a copy. The adapter already exists
        // only after initView, so this must not be called earlier.
        this.adapter.setNewInstance(cityList);
    }

    public void setProvinceList(List<ProvinceEntity> data) {
        this.provinceList = data;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.alpha_radius_max);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bind_area;
    }

    @OnClick(R.id.tv_bt)
    public void onClick() {
        if (selectedCity == null) {
            ToastUtils.showToast(getContext(), "请选择城市");
            return;
        }
        // The province is non-null here because a city can only be picked after one.
        callback.onAreaSelected(selectedProvince, selectedCity);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sizes the window once it exists: full screen width and one third of the height. For
        // example, a 1080×2340 display gives 1080×780.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels / 3);
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    public interface SelectionCallback {
        void onAreaSelected(ProvinceEntity province, ProvinceEntity city);

        void onProvinceIdSelected(String id);
    }
}
