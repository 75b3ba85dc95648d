/*
 * Holds direct references to every id-bearing view of the activity_return_detail layout and offers
 * the static entry points that create or attach such a binding. The inflate overloads fill in
 * defaults and end in DataBindingUtil.inflate with that layout id. The bind overloads attach to a
 * view that is already inflated. The concrete subclass builds the object by passing the views, in
 * this constructor's parameter order, from the slots it mapped. No variables or observed fields
 * are declared, so the object only exposes views.
 */
package com.welderex.yo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public abstract class ActivityReturnDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clShip;

    @NonNull
    public final ConstraintLayout clShipType;

    @NonNull
    public final ImageView ivAddressIcon;

    @NonNull
    public final ImageView ivConsigneeArrow;

    @NonNull
    public final RoundImageView ivThumb;

    @NonNull
    public final LinearLayout llProcess;

    @NonNull
    public final RecyclerView rcImgs;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlConsignee;

    @NonNull
    public final RelativeLayout rlGoodsPic;

    @NonNull
    public final RelativeLayout rlShipSn;

    @NonNull
    public final TitleBarLayout titleBar;

    @NonNull
    public final TextView tvApplyTime;

    @NonNull
    public final TextView tvApplyTimeTitle;

    @NonNull
    public final TextView tvConsignee;

    @NonNull
    public final TextView tvConsigneeAddress;

    @NonNull
    public final TextView tvContactService;

    @NonNull
    public final TextView tvEmptyImgs;

    @NonNull
    public final TextView tvGoodsCount;

    @NonNull
    public final TextView tvGoodsName;

    @NonNull
    public final TextView tvGoodsPrice;

    @NonNull
    public final TextView tvGoodsSpec;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView tvOrderIdTitle;

    @NonNull
    public final TextView tvReapply;

    @NonNull
    public final TextView tvReturnId;

    @NonNull
    public final TextView tvReturnIdTitle;

    @NonNull
    public final TextView tvReturnImgsTitle;

    @NonNull
    public final TextView tvReturnInfoTitle;

    @NonNull
    public final TextView tvReturnMoneyDetailTitle;

    @NonNull
    public final TextView tvReturnReason;

    @NonNull
    public final TextView tvReturnReasonDesc;

    @NonNull
    public final TextView tvReturnReasonDescTitle;

    @NonNull
    public final TextView tvReturnReasonTitle;

    @NonNull
    public final TextView tvReturnScore;

    @NonNull
    public final TextView tvReturnScoreTitle;

    @NonNull
    public final TextView tvReturnSourceMoney;

    @NonNull
    public final TextView tvReturnSourceTitle;

    @NonNull
    public final TextView tvReturnTotalMoneyTitle;

    @NonNull
    public final TextView tvReturnType;

    @NonNull
    public final TextView tvReturnTypeTitle;

    @NonNull
    public final TextView tvShipAddress;

    @NonNull
    public final TextView tvShipAddressTitle;

    @NonNull
    public final TextView tvShipCopy;

    @NonNull
    public final TextView tvShipInfoTitle;

    @NonNull
    public final TextView tvShipPerson;

    @NonNull
    public final TextView tvShipSn;

    @NonNull
    public final TextView tvShipSnCopy;

    @NonNull
    public final TextView tvShipSnTitle;

    @NonNull
    public final TextView tvShipTips;

    @NonNull
    public final TextView tvShipType;

    @NonNull
    public final TextView tvShipTypeTitle;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvStatusTime;

    @NonNull
    public final TextView tvStatusTips;

    @NonNull
    public final TextView tvToShip;

    @NonNull
    public final TextView tvTotalMoney;

    /**
     * Parameters follow the alphabetical order of field names, not layout order. The subclass
     * passes each one from the slot its view id maps to, for example clShip from slot 24 and
     * titleBar from slot 1. Adding a view therefore needs a field, a parameter at the matching
     * position here, and a cast argument at the same position in the subclass's super call.
     */
    protected ActivityReturnDetailBinding(final DataBindingComponent _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout clShip,
      final ConstraintLayout clShipType, final ImageView ivAddressIcon,
      final ImageView ivConsigneeArrow, final RoundImageView ivThumb,
      final LinearLayout llProcess, final RecyclerView rcImgs, final RelativeLayout rlBottom,
      final RelativeLayout rlConsignee, final RelativeLayout rlGoodsPic,
      final RelativeLayout rlShipSn, final TitleBarLayout titleBar, final TextView tvApplyTime,
      final TextView tvApplyTimeTitle, final TextView tvConsignee,
      final TextView tvConsigneeAddress, final TextView tvContactService,
      final TextView tvEmptyImgs, final TextView tvGoodsCount, final TextView tvGoodsName,
      final TextView tvGoodsPrice, final TextView tvGoodsSpec, final TextView tvOrderId,
      final TextView tvOrderIdTitle, final TextView tvReapply, final TextView tvReturnId,
      final TextView tvReturnIdTitle, final TextView tvReturnImgsTitle,
      final TextView tvReturnInfoTitle, final TextView tvReturnMoneyDetailTitle,
      final TextView tvReturnReason, final TextView tvReturnReasonDesc,
      final TextView tvReturnReasonDescTitle, final TextView tvReturnReasonTitle,
      final TextView tvReturnScore, final TextView tvReturnScoreTitle,
      final TextView tvReturnSourceMoney, final TextView tvReturnSourceTitle,
      final TextView tvReturnTotalMoneyTitle, final TextView tvReturnType,
      final TextView tvReturnTypeTitle, final TextView tvShipAddress,
      final TextView tvShipAddressTitle, final TextView tvShipCopy,
      final TextView tvShipInfoTitle, final TextView tvShipPerson, final TextView tvShipSn,
      final TextView tvShipSnCopy, final TextView tvShipSnTitle, final TextView tvShipTips,
      final TextView tvShipType, final TextView tvShipTypeTitle, final TextView tvStatus,
      final TextView tvStatusTime, final TextView tvStatusTips, final TextView tvToShip,
      final TextView tvTotalMoney) {
        // _localFieldCount sizes the superclass's table of observed fields; the subclass passes 0
        // because nothing is watched.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain assignments: there is no included binding here, so unlike the
        // return-list binding no setContainedBinding call is needed.
        this.clShip = clShip;
        this.clShipType = clShipType;
        this.ivAddressIcon = ivAddressIcon;
        this.ivConsigneeArrow = ivConsigneeArrow;
        this.ivThumb = ivThumb;
        this.llProcess = llProcess;
        this.rcImgs = rcImgs;
        this.rlBottom = rlBottom;
        this.rlConsignee = rlConsignee;
        this.rlGoodsPic = rlGoodsPic;
        this.rlShipSn = rlShipSn;
        this.titleBar = titleBar;
        this.tvApplyTime = tvApplyTime;
        this.tvApplyTimeTitle = tvApplyTimeTitle;
        this.tvConsignee = tvConsignee;
        this.tvConsigneeAddress = tvConsigneeAddress;
        this.tvContactService = tvContactService;
        this.tvEmptyImgs = tvEmptyImgs;
        this.tvGoodsCount = tvGoodsCount;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvGoodsSpec = tvGoodsSpec;
        this.tvOrderId = tvOrderId;
        this.tvOrderIdTitle = tvOrderIdTitle;
        this.tvReapply = tvReapply;
        this.tvReturnId = tvReturnId;
        this.tvReturnIdTitle = tvReturnIdTitle;
        this.tvReturnImgsTitle = tvReturnImgsTitle;
        this.tvReturnInfoTitle = tvReturnInfoTitle;
        this.tvReturnMoneyDetailTitle = tvReturnMoneyDetailTitle;
        this.tvReturnReason = tvReturnReason;
        this.tvReturnReasonDesc = tvReturnReasonDesc;
        this.tvReturnReasonDescTitle = tvReturnReasonDescTitle;
        this.tvReturnReasonTitle = tvReturnReasonTitle;
        this.tvReturnScore = tvReturnScore;
        this.tvReturnScoreTitle = tvReturnScoreTitle;
        this.tvReturnSourceMoney = tvReturnSourceMoney;
        this.tvReturnSourceTitle = tvReturnSourceTitle;
        this.tvReturnTotalMoneyTitle = tvReturnTotalMoneyTitle;
        this.tvReturnType = tvReturnType;
        this.tvReturnTypeTitle = tvReturnTypeTitle;
        this.tvShipAddress = tvShipAddress;
        this.tvShipAddressTitle = tvShipAddressTitle;
        this.tvShipCopy = tvShipCopy;
        this.tvShipInfoTitle = tvShipInfoTitle;
        this.tvShipPerson = tvShipPerson;
        this.tvShipSn = tvShipSn;
        this.tvShipSnCopy = tvShipSnCopy;
        this.tvShipSnTitle = tvShipSnTitle;
        this.tvShipTips = tvShipTips;
        this.tvShipType = tvShipType;
        this.tvShipTypeTitle = tvShipTypeTitle;
        this.tvStatus = tvStatus;
        this.tvStatusTime = tvStatusTime;
        this.tvStatusTips = tvStatusTips;
        this.tvToShip = tvToShip;
        this.tvTotalMoney = tvTotalMoney;
    }

    @NonNull
    public static ActivityReturnDetailBinding inflate(
      @NonNull final LayoutInflater inflater) {
        // Uses the default component with no parent, so the new root gets no layout params from a
        // parent and is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnDetailBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The activity_return_detail layout id selects the binding class; the generic type
        // argument makes the result typed as this class without a cast at the call site.
        return DataBindingUtil.<ActivityReturnDetailBinding>inflate(inflater, R.layout.activity_return_detail, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityReturnDetailBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
        // The parent supplies layout params, and when attachToRoot is true the inflated view is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReturnDetailBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Every inflate overload ends here or in the two-argument form, with null and false
        // standing in when no parent is given.
        return DataBindingUtil.<ActivityReturnDetailBinding>inflate(inflater, R.layout.activity_return_detail, root, attachToRoot, bindingComponent);
    }

    public static ActivityReturnDetailBinding bind(@NonNull final View view) {
        // Binds a view already inflated from activity_return_detail, such as a content view an
        // activity set itself, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReturnDetailBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds only when the view came from activity_return_detail; the layout id is
        // passed so the matching binding class is chosen.
        return (ActivityReturnDetailBinding)bind(bindingComponent, view, R.layout.activity_return_detail);
    }
}
