/*
 * Binds seven views of a MainActivity: the receive and send rows, the receive_imag image, the head
 * container, and the head_cook, head_finsh and head_title views. bind does a required lookup and a
 * cast for each resource id and returns an InnerUnbinder. That unbinder may be called once, and it
 * sets the seven fields back to null.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// Created first, but returned only after all seven lookups succeed.
		InnerUnbinder<T> unbinder = createUnbinder(target);
        View receive_imag = finder.findRequiredView(source, R.id.receive_imag, "field 'receive_imag'");
        target.receive_imag = finder.castView(receive_imag, R.id.receive_imag, "field 'receive_imag'");
        View receive = finder.findRequiredView(source, R.id.receive, "field 'receive'");
        target.receive = finder.castView(receive, R.id.receive, "field 'receive'");
        View send = finder.findRequiredView(source, R.id.send, "field 'send'");
        target.send = finder.castView(send, R.id.send, "field 'send'");
        View head = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(head, R.id.head, "field 'head'");
        View head_cook = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
        target.head_cook = finder.castView(head_cook, R.id.head_cook, "field 'head_cook'");
        // The resource id is head_finish, but the target field is head_finsh, as declared in
        // MainActivity.
        View head_finish = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
        target.head_finsh = finder.castView(head_finish, R.id.head_finish, "field 'head_finsh'");
        View head_title = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(head_title, R.id.head_title, "field 'head_title'");
        return unbinder;
	}

	/**
	 * A subclass can override this to supply an InnerUnbinder subclass that clears more fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Guards against a second unbind, since the target reference is dropped after the
			// first one.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.receive_imag = null;
			target.receive = null;
			target.send = null;
			target.head = null;
			target.head_cook = null;
			target.head_finsh = null;
			target.head_title = null;
		}
	}
}
