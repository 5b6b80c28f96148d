/*
 * DialogFragment whose theme, size and position follow styleMode: full, center or bottom. onCreate
 * applies the theme from getTheme, onCreateDialog sets the title, status bar and cancel behaviour
 * from cancelableFlag, and onStart sizes and places the window from height, horizontalMargin,
 * offsetY and dimAmount. Fields must be set before the step that reads them: styleMode before
 * onCreate for the theme and cancelableFlag before onCreateDialog, while layout fields are read
 * again on each onStart. showSafely adds the fragment unless its activity is finishing or
 * destroyed, and onDismiss forwards to dismissListener.
 */
package listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentetro.tools.R;

import app.util.DisplayUtil;

/**
 * a dialog with selectable style, by default the width of the dialog is MATCH_PARENT
 */
public class StyledDialogFragment extends DialogFragment {

    /**
     * Plain static ints compared with == against styleMode.
     */
    public static int STYLE_FULL = 1;           // full screen mode
    public static int STYLE_CENTER = 2;         // center mode
    public static int STYLE_BOTTOM = 3;         // bottom mode

    public Float dimAmount = 0.8f;              // background transparency, 0 ~ 1
    public int height = -1;                     // values <= 0 mean WRAP_CONTENT
    public int horizontalMargin = 0;            // the horizontal margin of the dialog window
    public int offsetY = 0;                     // offset from the window
    public int styleMode = STYLE_CENTER;        // default mode : STYLE_CENTER

    public DismissCallback dismissListener;     // notified when the dialog is dismissed

    public interface DismissCallback{
        void onDismiss();
    }

    public boolean cancelableFlag = true;       // if cancelable (release outside to dismiss)

    /**
     * get the status if dialog cancelable
     * @return boolean
     */
    public boolean getCancelableFlag() {
        return cancelableFlag;
    }

    /**
     * set the status if dialog cancelable
     * @param cancelableFlag boolean
     */
    public void setCancelableFlag(boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
    }

    public void setStyleMode(int style) {
        this.styleMode = style;
    }

    /**
     * Skips showing when an attached activity is destroyed or finishing; with no activity attached
     * it proceeds. Any exception is swallowed, so a failure shows nothing.
     */
    public void showSafely(FragmentManager fragmentManager) {
        try {
            if (getActivity() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed()) {
                    return;
                }

                if (getActivity().isFinishing()) {
                    return;
                }
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this).commit();
            transaction.add(this, "dialog");
            // Allowing state loss lets the add run even after the host has saved its state.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    @Override
    public int getTheme() {
        // Every mode other than full screen and center, STYLE_BOTTOM included, gets BottomDialog.
        int theme;
        // full screen or center mode
        if (styleMode == STYLE_FULL || styleMode == STYLE_CENTER) {
            // Full screen shares the center theme; the full-screen size comes from onStart.
            theme = R.style.CenterDialog;
        } else {
            theme = R.style.BottomDialog;
        }

        return theme;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // With no dialog, dialog mode is turned off and the fragment dismissed before the base
        // class runs, so the base class does not work with a dialog that was never created.
        if (getDialog() == null) {
            setShowsDialog(false);
            dismiss();
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen only here, so a styleMode set after onCreate changes layout in
        // onStart but not the theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // Window features must be requested before content is added, which is why this happens
        // while the dialog is being built.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(layoutParams);
        }

        // Touching outside and the back key both follow the same flag.
        dialog.setCanceledOnTouchOutside(getCancelableFlag());
        setCancelable(getCancelableFlag());
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after the base class has handled the dismiss.
        super.onDismiss(dialog);
        if (dismissListener!=null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window;
        WindowManager.LayoutParams wlp;
        if (dialog != null) {
            // Full-screen mode ignores height, horizontalMargin and offsetY.
            if (styleMode == STYLE_FULL) {
                window = dialog.getWindow();
                wlp = window.getAttributes();
                wlp.dimAmount = dimAmount;

                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height =  WindowManager.LayoutParams.MATCH_PARENT;
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                return;
            }

            window = dialog.getWindow();
            wlp = window.getAttributes();
            wlp.dimAmount = dimAmount;

            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Any height of 0 or less falls back to WRAP_CONTENT; for example, the default -1
            // wraps.
            wlp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;

            if (horizontalMargin > 0) {
                // For example, if getScreenWidth returns 1080 and the margin is 40, the width
                // becomes 1080 - 2 × 40 = 1000.
                wlp.width = DisplayUtil.getScreenWidth() - horizontalMargin * 2;
            }

            // Only positive offsets are applied; otherwise y keeps its existing value.
            if (offsetY > 0) {
                wlp.y = offsetY;
            }

            if (styleMode == STYLE_CENTER) {
                wlp.gravity = Gravity.CENTER;
            } else if (styleMode == STYLE_BOTTOM) {
                wlp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }

            window.setAttributes(wlp);
        }
    }
}
