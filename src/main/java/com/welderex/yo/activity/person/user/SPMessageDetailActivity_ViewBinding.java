/*
 * Fills the four TextView fields of an SPMessageDetailActivity from the source by id and clears
 * them again in unbind. The constructor fails if any of the four ids is missing. unbind nulls each
 * field and then target, so a second unbind throws IllegalStateException. No click listeners are
 * attached, so no view reference is kept besides target.
 */
package com.welderex.yo.activity.person.user;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welderex.yo.R;

public class SPMessageDetailActivity_ViewBinding<T extends SPMessageDetailActivity> implements Unbinder {
  protected T target;

  public SPMessageDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.messageTitle = finder.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.messageType = finder.findRequiredViewAsType(source, R.id.message_type, "field 'messageType'", TextView.class);
    target.messageTime = finder.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageContent = finder.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.messageTitle = null;
    target.messageType = null;
    target.messageTime = null;
    target.messageContent = null;

    this.target = null;
  }
}
