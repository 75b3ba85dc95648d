/*
 * Lets ButterKnife bind SPMessageCenterActivityNew by creating a view binding for the given target
 * and source, returned as the Unbinder that later clears it.
 */
package com.welderex.yo.activity_new.person.msge.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SPMessageCenterActivityNew_ViewBinder implements ViewBinder<SPMessageCenterActivityNew> {
  @Override
  public Unbinder bind(Finder finder, SPMessageCenterActivityNew target, Object source) {
    return new SPMessageCenterActivityNew_ViewBinding<>(target, finder, source);
  }
}
