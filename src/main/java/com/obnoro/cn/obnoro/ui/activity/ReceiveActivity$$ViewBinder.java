/*
 * Connects six views of ReceiveActivity's layout to its fields and releases them again. bind finds
 * each id in the source, casts it to the field's type and assigns it, then returns an unbinder
 * that holds the target. A single call to unbind nulls those same six fields, and a second call
 * throws.
 */
package com.obnoro.cn.obnoro.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obnoro.cn.obnoro.R;

public class ReceiveActivity$$ViewBinder<T extends ReceiveActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The id textView_receive fills the field named textView, so the quoted name in any lookup
        // error is the field's name, not the id's.
        view = finder.findRequiredView(source, R.id.textView_receive, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView_receive, "field 'textView'");
        view = finder.findRequiredView(source, R.id.head_cook, "field 'head_cook'");
        target.head_cook = finder.castView(view, R.id.head_cook, "field 'head_cook'");
        view = finder.findRequiredView(source, R.id.head_finish, "field 'head_finsh'");
        target.head_finsh = finder.castView(view, R.id.head_finish, "field 'head_finsh'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        // The double underscore in creation__link appears in both the resource id and the field
        // name.
        view = finder.findRequiredView(source, R.id.creation__link, "field 'creation__link'");
        target.creation__link = finder.castView(view, R.id.creation__link, "field 'creation__link'");
        // R.id.image fills imageView, which ReceiveActivity passes to WifiUtils whenever it opens
        // the hotspot.
        view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
        return unbinder;
    }

    /**
     * A separate factory method, so a subclass can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ReceiveActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target after clearing makes a second unbind throw instead of running
            // again.
            target = null;
        }

        /**
         * Must clear the same set of fields that bind assigns.
         */
        protected void unbind(T target) {
            target.textView = null;
            target.head_cook = null;
            target.head_finsh = null;
            target.head_title = null;
            target.creation__link = null;
            target.imageView = null;
        }
    }
}
