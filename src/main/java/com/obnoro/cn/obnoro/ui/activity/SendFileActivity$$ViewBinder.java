/*
 * Connects SendFileActivity's annotated view fields to views found by id in a source, and returns
 * an Unbinder that later clears them. bind looks up each required view, casts it to the field's
 * type and assigns it to the target. createUnbinder builds the holder that remembers the target.
 * The holder's unbind nulls the same eleven fields and refuses a second call.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class SendFileActivity$$ViewBinder<T extends SendFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only keeps a reference to the target, so creating it before the lookups changes
    // nothing that bind assigns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field so that a missing id can be reported against it.
    // Every other lookup below follows the same find-then-cast pair.
    view = finder.findRequiredView(source, R.id.tv_fileList, "field 'tv_fileList'");
    target.tv_fileList = finder.castView(view, R.id.tv_fileList, "field 'tv_fileList'");
    view = finder.findRequiredView(source, R.id.tv_myDeviceName, "field 'tv_myDeviceName'");
    target.tv_myDeviceName = finder.castView(view, R.id.tv_myDeviceName, "field 'tv_myDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_myDeviceAddress, "field 'tv_myDeviceAddress'");
    target.tv_myDeviceAddress = finder.castView(view, R.id.tv_myDeviceAddress, "field 'tv_myDeviceAddress'");
    view = finder.findRequiredView(source, R.id.tv_myDeviceStatus, "field 'tv_myDeviceStatus'");
    target.tv_myDeviceStatus = finder.castView(view, R.id.tv_myDeviceStatus, "field 'tv_myDeviceStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.btn_disconnect, "field 'btn_disconnect'");
    target.btn_disconnect = finder.castView(view, R.id.btn_disconnect, "field 'btn_disconnect'");
    view = finder.findRequiredView(source, R.id.btn_chooseFile, "field 'btn_chooseFile'");
    target.btn_chooseFile = finder.castView(view, R.id.btn_chooseFile, "field 'btn_chooseFile'");
    view = finder.findRequiredView(source, R.id.btn_chooseFile2, "field 'btn_chooseFile2'");
    target.btn_chooseFile2 = finder.castView(view, R.id.btn_chooseFile2, "field 'btn_chooseFile2'");
    view = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
    target.head_cook = finder.castView(view, R.id.head_cook, "field 'head_cook'");
    // The id is head_finish but the field is head_finsh, and the description uses the field's
    // spelling.
    view = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
    target.head_finsh = finder.castView(view, R.id.head_finish, "field 'head_finsh'");
    view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
    target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
    return unbinder;
  }

  /**
   * Subclasses can override this factory to return their own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs, then drops it.
   */
  protected static class InnerUnbinder<T extends SendFileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps the unbinder from holding on to a finished activity.
      target = null;
    }

    /**
     * Resets exactly the eleven fields that bind assigned, in the same order.
     */
    protected void unbind(T target) {
      target.tv_fileList = null;
      target.tv_myDeviceName = null;
      target.tv_myDeviceAddress = null;
      target.tv_myDeviceStatus = null;
      target.tv_status = null;
      target.btn_disconnect = null;
      target.btn_chooseFile = null;
      target.btn_chooseFile2 = null;
      target.head_cook = null;
      target.head_finsh = null;
      target.head_title = null;
    }
  }
}
