/*
 * Connects the three header views of PhoneHotspotActivity's layout to its fields and releases them
 * again. bind looks up each id in the given source, casts it to the field's type and stores it in
 * the target, then returns an unbinder that holds the target. A single call to unbind nulls those
 * same three fields, and a second call throws.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class PhoneHotspotActivity$$ViewBinder<T extends PhoneHotspotActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an error if the id is missing from the source; the quoted
        // text names the field in that error message.
        view = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
        target.head_cook = finder.castView(view, R.id.head_cook, "field 'head_cook'");
        view = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
        target.head_finsh = finder.castView(view, R.id.head_finish, "field 'head_finsh'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PhoneHotspotActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already released, so unbind works only once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the fields that bind assigned, so the activity no longer keeps references
         * to the views.
         */
        protected void unbind(T target) {
            target.head_cook = null;
            target.head_finsh = null;
            target.head_title = null;
        }
    }
}
