/*
 * Adapts SweetAlertDialog for chained use: the constructor turns an AlertDialogType into the
 * library's int type, each text setter forwards to the superclass and returns this object, and the
 * listener setters wrap a callback taking this class inside the superclass's own click listener.
 */
package anda.travel.view.dialog;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlertDialog whose type is an enum and whose setters and click listeners are typed to this
 * class, so calls chain without casts.
 */
public class ExSweetAlertDialog extends SweetAlertDialog {

    /**
     * Exposes two of the library's dialog types; each constant holds the int passed to the
     * superclass constructor.
     */
    public enum AlertDialogType {
        NORMAL_TYPE(SweetAlertDialog.NORMAL_TYPE),
        ERROR_TYPE(SweetAlertDialog.ERROR_TYPE);

        final int sweetType;

        AlertDialogType(int sweetType) {
            this.sweetType = sweetType;
        }
    }

    public interface OnExSweetClickListener {
        void onClick(ExSweetAlertDialog dialog);
    }

    public ExSweetAlertDialog(Context context, AlertDialogType type) {
        super(context, type.sweetType);
    }

    @Override
    public ExSweetAlertDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public ExSweetAlertDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    public ExSweetAlertDialog setConfirmClickListener(OnExSweetClickListener listener) {
        // The wrapper ignores the dialog the library passes and hands the listener this instance;
        // a null listener is forwarded as null rather than wrapped.
        super.setConfirmClickListener(listener == null ? null : dialog -> listener.onClick(this));
        return this;
    }

    public ExSweetAlertDialog setCancelClickListener(OnExSweetClickListener listener) {
        super.setCancelClickListener(listener == null ? null : dialog -> listener.onClick(this));
        return this;
    }
}
