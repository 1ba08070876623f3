/*
 * Connects ScanActivity's view fields to the views in its layout and releases them later. bind
 * looks up each of the five ids in the source through Finder, casts each view to its field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the same target.
 * Calling unbind on that object nulls those five fields and drops the target, so it works once per
 * bind.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. createUnbinder is the hook that lets a subclass
    // supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports a missing id as an error instead of returning null, so every bound
    // field is non-null once bind returns. The quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
    target.head_cook = finder.castView(view, R.id.head_cook, "field 'head_cook'");
    view = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
    target.head_finsh = finder.castView(view, R.id.head_finish, "field 'head_finsh'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    view = finder.findRequiredView(source, R.id.scan_receive, "field 'scan_receive'");
    target.scan_receive = finder.castView(view, R.id.scan_receive, "field 'scan_receive'");
    view = finder.findRequiredView(source, R.id.scan_send, "field 'scan_send'");
    target.scan_send = finder.castView(view, R.id.scan_send, "field 'scan_send'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ScanActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind sets, so a field added to one list must be added to
     * the other.
     */
    protected void unbind(T target) {
      target.head_cook = null;
      target.head_finsh = null;
      target.head_title = null;
      target.scan_receive = null;
      target.scan_send = null;
    }
  }
}
