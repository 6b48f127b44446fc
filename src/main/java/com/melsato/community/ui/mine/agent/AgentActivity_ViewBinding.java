package com.melsato.community.ui.mine.agent;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.melsato.community.R;
import com.melsato.community.base.BaseViewActivity_ViewBinding;

/**
 * Connects AgentActivity's view fields to the inflated layout and later clears them. The
 * constructor lets the base binding set up its own views first, then looks up each id in source
 * and casts it to the field's type. unbind runs in the reverse order: it clears this class's
 * fields and then hands over to the base. Each binding object supports one bind and one unbind.
 */
public class AgentActivity_ViewBinding extends BaseViewActivity_ViewBinding {
  private AgentActivity activity;

  public AgentActivity_ViewBinding(AgentActivity activity, View source) {
    super(activity, source);
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    activity.tvAllAchievement = Utils.findRequiredViewAsType(source, R.id.tv_all_achievement, "field 'tvAllAchievement'", AppCompatTextView.class);
    activity.tvAllProfit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'tvAllProfit'", AppCompatTextView.class);
    activity.tvMonthProfit = Utils.findRequiredViewAsType(source, R.id.tv_month_profit, "field 'tvMonthProfit'", AppCompatTextView.class);
    activity.tvMonthAchievement = Utils.findRequiredViewAsType(source, R.id.tv_month_achievement, "field 'tvMonthAchievement'", AppCompatTextView.class);
    activity.tvMonthNumber = Utils.findRequiredViewAsType(source, R.id.tv_month_number, "field 'tvMonthNumber'", AppCompatTextView.class);
    activity.tvExtension1 = Utils.findRequiredViewAsType(source, R.id.tv_extension_1, "field 'tvExtension1'", AppCompatTextView.class);
    activity.tvExtension2 = Utils.findRequiredViewAsType(source, R.id.tv_extension_2, "field 'tvExtension2'", AppCompatTextView.class);
    activity.tvExtension3 = Utils.findRequiredViewAsType(source, R.id.tv_extension_3, "field 'tvExtension3'", AppCompatTextView.class);
    activity.tvExtension4 = Utils.findRequiredViewAsType(source, R.id.tv_extension_4, "field 'tvExtension4'", AppCompatTextView.class);
    activity.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgentActivity activity = this.activity;
    // A second unbind finds the reference already null and throws, so each binding can be unbound
    // only once.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the back-reference means the binding no longer holds on to the activity once
    // unbinding has begun.
    this.activity = null;

    activity.tvAllAchievement = null;
    activity.tvAllProfit = null;
    activity.tvMonthProfit = null;
    activity.tvMonthAchievement = null;
    activity.tvMonthNumber = null;
    activity.tvExtension1 = null;
    activity.tvExtension2 = null;
    activity.tvExtension3 = null;
    activity.tvExtension4 = null;
    activity.rv = null;

    // The base unbind runs last, after this class's own fields are cleared, which reverses the
    // order used in the constructor.
    super.unbind();
  }
}
