/*
 * Drives the lifecycle for its subclasses. onCreate sets a title-less style and cancelability from
 * enableCancelable. onCreateView inflates getLayout() and binds its views with ButterKnife, and
 * onViewCreated then calls initEvents, so bound fields are ready there. onStart styles the window.
 * Teardown runs the other way: onDestroyView signals bindToLife streams, then unbinds. Subclasses
 * override the hooks rather than these lifecycle methods.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * Base of the app's dialogs: inflates and binds getLayout(), then runs initEvents(). The cancel
 * listener runs whenever the dialog closes; bindToLife() ends a stream when the view goes.
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Emits once per view destruction, and takeUntil in bindToLife ends streams on that emission.
     * A PublishSubject does not replay, so streams subscribed later are not ended by earlier
     * emissions.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private Unbinder unbinder;
    private OnCancelListener onCancelListener;

    public abstract int getLayout();

    public void initEvents() {
    }

    public boolean enableCancelable() {
        return true;
    }

    /**
     * Dim of the background behind the dialog, 0 to 1.
     */
    public float getDim() {
        return 0.5f;
    }

    public <T> ObservableTransformer<T, T> bindToLife() {
        // Use with compose(bindToLife()) so the stream completes when the view is destroyed.
        return upstream -> upstream.takeUntil(destroyed);
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Set here, before the dialog is created, so DialogFragment applies it.
        setCancelable(enableCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvents();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Done in onStart because the window exists by then. The transparent background lets
            // the layout's own shape show, and the width fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(getDim());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, whether by button, back press or outside tap, not only for
        // cancels.
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Signalled before unbinding, so subscribers stop before the bound views are cleared.
        destroyed.onNext(this);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
