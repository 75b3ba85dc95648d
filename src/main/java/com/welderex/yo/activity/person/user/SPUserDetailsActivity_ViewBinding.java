/*
 * Assigns SPUserDetailsActivity's view fields from a source by resource id and sends clicks on
 * four rows to the activity's onClickView through debouncing listeners. All lookups happen in the
 * constructor, so a missing id or a wrong view class fails there, and the quoted field description
 * is used in the error. unbind undoes this: it nulls every field it set, removes the four click
 * listeners it kept references to, and finally drops the target so that a second call throws.
 */
package com.welderex.yo.activity.person.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.baselib.widget.RoundImageView;
import com.welderex.baselib.widget.TitleBarLayout;
import com.welderex.yo.R;

public class SPUserDetailsActivity_ViewBinding<T extends SPUserDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * These four references exist only so unbind can remove the listeners set in the constructor; of
   * these rows, only the real-name row is also stored on the target, as realNameRl.
   */
  private View viewRlRealName;

  private View viewRlBindWxPay;

  private View viewRlBindAlipay;

  private View viewRlBindCard;

  /**
   * findRequiredViewAsType both finds the view and checks its class, so each field ends up holding
   * a non-null view of the declared type, or the constructor throws.
   */
  public SPUserDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTitleBar = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.headImage = finder.findRequiredViewAsType(source, R.id.head_mimgv, "field 'headImage'", RoundImageView.class);
    target.phoneRl = finder.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.phoneNumTxt = finder.findRequiredViewAsType(source, R.id.phone_num_txt, "field 'phoneNumTxt'", TextView.class);
    target.nicknameRl = finder.findRequiredViewAsType(source, R.id.nickname_rl, "field 'nicknameRl'", RelativeLayout.class);
    target.nickName = finder.findRequiredViewAsType(source, R.id.nickname_txtv, "field 'nickName'", TextView.class);
    target.sexRl = finder.findRequiredViewAsType(source, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    target.sexTxt = finder.findRequiredViewAsType(source, R.id.sex_txtv, "field 'sexTxt'", TextView.class);
    target.birthRl = finder.findRequiredViewAsType(source, R.id.birth_rl, "field 'birthRl'", RelativeLayout.class);
    target.birthTxtv = finder.findRequiredViewAsType(source, R.id.birth_txtv, "field 'birthTxtv'", TextView.class);
    target.modifyPwdRl = finder.findRequiredViewAsType(source, R.id.modify_pwd_rl, "field 'modifyPwdRl'", RelativeLayout.class);
    target.setPwdRl = finder.findRequiredViewAsType(source, R.id.set_pwd_rl, "field 'setPwdRl'", RelativeLayout.class);
    target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.bindWxTxt = finder.findRequiredViewAsType(source, R.id.tv_bind_wx_txt, "field 'bindWxTxt'", TextView.class);
    target.bindWxRl = finder.findRequiredViewAsType(source, R.id.rl_bind_wx, "field 'bindWxRl'", RelativeLayout.class);
    target.mBindWxStateTv = finder.findRequiredViewAsType(source, R.id.tv_bind_wx_pay_txt, "field 'mBindWxStateTv'", TextView.class);
    target.mBindAlipayStateTv = finder.findRequiredViewAsType(source, R.id.tv_bind_alipay_txt, "field 'mBindAlipayStateTv'", TextView.class);
    // The real-name row is both a field and a click source, so it is fetched once as a plain View,
    // then cast for the field and reused for the listener.
    view = finder.findRequiredView(source, R.id.rl_real_name, "field 'realNameRl' and method 'onClickView'");
    target.realNameRl = finder.castView(view, R.id.rl_real_name, "field 'realNameRl'", RelativeLayout.class);
    viewRlRealName = view;
    // The debouncing listener passes the clicked view as p0, so onClickView can tell the four rows
    // apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.realNameStateTv = finder.findRequiredViewAsType(source, R.id.tv_real_name_txt, "field 'realNameStateTv'", TextView.class);
    target.mBindCardStateTv = finder.findRequiredViewAsType(source, R.id.tv_bind_card_txt, "field 'mBindCardStateTv'", TextView.class);
    // The wx pay, alipay and card rows have no field on the target; the local reference is what
    // lets unbind reach them again.
    view = finder.findRequiredView(source, R.id.rl_bind_wx_pay, "method 'onClickView'");
    viewRlBindWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_alipay, "method 'onClickView'");
    viewRlBindAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_card, "method 'onClickView'");
    viewRlBindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target once into a local so the null check and all the field clearing use the same
    // value.
    T target = this.target;
    // A repeated unbind fails here because the last step of the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleBar = null;
    target.headImage = null;
    target.phoneRl = null;
    target.phoneNumTxt = null;
    target.nicknameRl = null;
    target.nickName = null;
    target.sexRl = null;
    target.sexTxt = null;
    target.birthRl = null;
    target.birthTxtv = null;
    target.modifyPwdRl = null;
    target.setPwdRl = null;
    target.btnSave = null;
    target.bindWxTxt = null;
    target.bindWxRl = null;
    target.mBindWxStateTv = null;
    target.mBindAlipayStateTv = null;
    target.realNameRl = null;
    target.realNameStateTv = null;
    target.mBindCardStateTv = null;

    // Listeners are detached from the views themselves, because clearing the activity's fields
    // above does not remove them.
    viewRlRealName.setOnClickListener(null);
    viewRlRealName = null;
    viewRlBindWxPay.setOnClickListener(null);
    viewRlBindWxPay = null;
    viewRlBindAlipay.setOnClickListener(null);
    viewRlBindAlipay = null;
    viewRlBindCard.setOnClickListener(null);
    viewRlBindCard = null;

    // Done last so that any later unbind call is rejected by the check at the top.
    this.target = null;
  }
}
