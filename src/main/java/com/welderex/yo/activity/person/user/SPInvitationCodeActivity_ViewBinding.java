/*
 * Butter Knife view binding for the invitation code screen. The constructor finds the code input,
 * avatar, name and confirm button in the source, stores them on the target, and routes clicks on
 * the confirm button and back view to the target's onClickListener through debouncing listeners.
 * unbind clears all of this, and a second call throws.
 */
package com.welderex.yo.activity.person.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welderex.yo.R;
import com.welderex.yo.widget.CircularImage;

public class SPInvitationCodeActivity_ViewBinding<T extends SPInvitationCodeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener even after the target's field is cleared.
   */
  private View invitationConfirmBtnView;

  private View invitationBackView;

  public SPInvitationCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEtInvitationCode = finder.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'mEtInvitationCode'", EditText.class);
    target.mAvatar = finder.findRequiredViewAsType(source, R.id.civ_invitation_avatar, "field 'mAvatar'", CircularImage.class);
    target.mName = finder.findRequiredViewAsType(source, R.id.tv_invitation_name, "field 'mName'", TextView.class);
    // Found as a plain View first so the same view can be cast for the field and also given the
    // click listener.
    View view = finder.findRequiredView(source, R.id.btn_invitation_confirm, "field 'mInvitationConfirmBtn' and method 'onClickListener'");
    target.mInvitationConfirmBtn = finder.castView(view, R.id.btn_invitation_confirm, "field 'mInvitationConfirmBtn'", Button.class);
    invitationConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
    // The back view is not stored on the target, so only its click is bound.
    view = finder.findRequiredView(source, R.id.iv_invitation_back, "method 'onClickListener'");
    invitationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtInvitationCode = null;
    target.mAvatar = null;
    target.mName = null;
    target.mInvitationConfirmBtn = null;

    // Removing the listeners drops each anonymous listener's reference to the target.
    invitationConfirmBtnView.setOnClickListener(null);
    invitationConfirmBtnView = null;
    invitationBackView.setOnClickListener(null);
    invitationBackView = null;

    this.target = null;
  }
}
