/*
 * Binds the two views of the photo and video capture screen into TakePhotoVideoActivity's fields.
 * bind returns a FieldBinding, and its constructor looks up each view by id in source and casts it
 * to the field's type. Required lookups make a layout that lacks either id fail here rather than
 * leave a null field.
 */
package com.mirelia.yijiantong.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.widget.customcamera.JCameraView;

public class TakePhotoVideoActivity$$ViewBinder<T extends TakePhotoVideoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new FieldBinding<>(target, finder, source);
    }

    protected static class FieldBinding<T extends TakePhotoVideoActivity> implements Unbinder {
        protected FieldBinding(T target, Finder finder, Object source) {
            target.jCameraView = finder.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
            target.mTvNext = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        }

        /**
         * unbind is empty, so the fields keep their view references after unbinding.
         */
        @Override
        public void unbind() {
        }
    }
}
