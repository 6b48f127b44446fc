/*
 * Dialog that lists the order types in a three-column grid. Tapping an entry passes its OrderType
 * to the listener given at construction and then dismisses the dialog. The host stores the current
 * type through setSelectedType. initView sets each entry's check flag by comparing its type with
 * that value, and convert reads the flag to choose the background and text color.
 */
package com.melsato.community.ui.wallet.bill;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.R;
import com.melsato.community.base.BaseBackgroundDialogFragment;
import com.melsato.community.entity.OrderType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Arrays;

public class BillDialogFragment extends BaseBackgroundDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BillTypeAdapter adapter;
    /**
     * The types on offer. The numeric type is what the listener receives and what the host sends
     * as order_type. The same instances are reused each time initView runs, so their check flags
     * are reset there.
     */
    private OrderType[] orderTypes = new OrderType[]{
            new OrderType("全部", 0),
            new OrderType("充值余额", 1),
            new OrderType("提现", 3),
            new OrderType("收发红包", 8)
    };
    /**
     * Read only in initView, to mark the checked entry.
     */
    private int selectedType = 0;
    /**
     * Receives the tapped entry before the dialog dismisses itself.
     */
    private TypeSelectListener listener;

    public BillDialogFragment(TypeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bill_type_select;
    }

    @Override
    protected void initView() {
        // Three columns, so the four entries fill one row of three and a second row of one.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new BillTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            OrderType orderType = ((BillTypeAdapter) baseQuickAdapter).getItem(i);
            listener.onTypeSelected(orderType);
            dismiss();
        });
        adapter.setList(Arrays.asList(orderTypes));
        // Every entry's flag is rewritten, not only the match, so an older check is cleared. For
        // example, selectedType 3 checks only the third entry.
        adapter.getData().forEach((timeBean) -> {
            timeBean.setCheck(timeBean.getType() == selectedType);
        });
        // Rebinds the rows so convert picks up the flags that were just set.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Drawable getBackgroundDrawable() {
        return ContextCompat.getDrawable(getContext(),R.drawable.shape_white_radius_fffe);
    }

    /**
     * Takes effect the next time initView runs.
     */
    public void setSelectedType(int type){
        selectedType = type;
    }

    @OnClick(R.id.iv_close)
    public void onClick() {
        dismiss();
    }

    private class BillTypeAdapter extends BaseQuickAdapter<OrderType, BaseViewHolder> {

        public BillTypeAdapter() {
            super(R.layout.item_bill_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderType item) {
            TextView tvTypeName = helper.getView(R.id.tv_type_name);
            tvTypeName.setText(item.getTitle());
            // A checked entry gets the selected background with white text; the others get the
            // unselected background with black text.
            int bgRes = item.isCheck() ? R.drawable.ic_type_select : R.drawable.ic_type_unselect;
            int colorRes = item.isCheck() ? R.color.text_white : R.color.text_black;
            tvTypeName.setBackgroundResource(bgRes);
            tvTypeName.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public interface TypeSelectListener{
        void onTypeSelected(OrderType type);
    }
}
