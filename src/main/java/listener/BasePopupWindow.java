/*
 * Base for popup windows whose subclasses supply the content view, animated view, dismiss-trigger
 * view and show animations. The constructor runs initPopup, which calls those subclass hooks
 * before any subclass constructor body runs, builds a full-size DropDownPopupWindow and caches the
 * animations in fields. showAtAnchor shows the window on a parent view, then starts the show
 * Animation or Animator and can focus a view with the keyboard. dismiss plays a dismiss animation
 * whose end listener closes the window, or closes it directly.
 */
package listener;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

import app.util.KeyboardUtil;

/**
 * BasePopupWindow describes the basic methods of PopupWindow.
 * You will also need to implement the following interface methods, which are used for
 * ensuring that we have animation effects on display and dismiss :
 *
 * {@link BasePopupWindow#createShowAnimation()}
 * {@link BasePopupWindow#createShowAnimator()}
 * {@link BasePopupWindow#getClickToDismissView()}
 * {@link BasePopupWindow#getAnimaView()}
 * {@link BasePopupWindow#getContentView()}
 *
 * The following can all be completed by implementing these methods.
 * For example, if you want to create a LoginPopup, you can :
 *
 * 1. let LoginPopup extend BasePopupWindow
 * 2. override methods and complete some basic works
 * 3. add callbacks on UI events
 * 4. show / dismiss
 */
public abstract class BasePopupWindow implements PopupContent {

    /**
     * Set in initPopup and used to resolve anchor view ids.
     */
    public Activity activity;
    /**
     * Created in initPopup, so it is non-null once the constructor returns.
     */
    public DropDownPopupWindow popupWindow;

    public Animation showAnimation;
    public Animation dismissAnimation;
    public Animator showAnimator;
    public Animator dismissAnimator;
    /**
     * Target of the show and dismiss Animation, taken from getAnimaView.
     */
    public View animatedView;

    /**
     * When true, showAtAnchor focuses getFocusView and opens the keyboard.
     */
    public boolean focusOnShow = false;
    /**
     * Read only in initPopup, which runs from the constructor, so the window is built with the
     * default value and later changes do not touch it.
     */
    public boolean focusable = true;

    /**
     * These two methods must be rewritten and offers all your compositions
     */
    public abstract View getClickToDismissView();
    /**
     * May return null, in which case focusing on show is skipped.
     */
    public abstract View getFocusView();

    /**
     * Shared by every dismiss; its end callback is what actually closes the window after the
     * dismiss Animator.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            popupWindow.dismiss();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Closes the window when the dismiss Animation finishes.
     */
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            popupWindow.dismiss();
        }
    };

    /**
     * Size is fixed to MATCH_PARENT both ways; the hooks called from here run before the
     * subclass's constructor body.
     */
    public BasePopupWindow(Activity activity){
        initPopup(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Prefers an Animation, then an Animator, then an immediate close; any exception is only
     * logged, which can leave the window showing.
     */
    public void dismiss() {
        try {
            // Both create methods are final and return null, so unless a caller assigns these
            // fields directly the immediate branch runs.
            if (dismissAnimation != null) {
                dismissAnimation.setAnimationListener(animationListener);
                animatedView.clearAnimation();
                animatedView.startAnimation(dismissAnimation);
            } else if (dismissAnimator != null) {
                // Removing before adding keeps a single registration, so repeated dismiss calls do
                // not close the window several times per run.
                dismissAnimator.removeListener(animatorListener);
                dismissAnimator.addListener(animatorListener);
                dismissAnimator.start();
            } else {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            Log.d("BasePopupWindow", "dismiss error");
        }
    }

    /**
     * Provides the animation to display
     */
    public abstract Animation createShowAnimation();

    /**
     * Provides the animation to display
     */
    public abstract Animator createShowAnimator();

    /**
     * Provides the animation to dismiss, always null
     */
    public final Animation createDismissAnimation() {
        return null;
    }

    /**
     * Provides the animation to dismiss, always null
     */
    public final Animator createDismissAnimator() {
        return null;
    }

    /**
     * scale in & center-out animation
     */
    public Animation createScaleAnimation() {
        /* smaller to bigger */
        ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1f, 0,
                1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Grows both axes from 0 to 1 around the view's center over 300 ms; fill-after keeps the
        // final full scale.
        scaleAnim.setDuration(300);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        scaleAnim.setFillEnabled(true);
        scaleAnim.setFillAfter(true);
        return scaleAnim;
    }

    /**
     * to init basic settings of PopupWindow
     */
    public final void initPopup(Activity activity, int width, int height){
        this.activity = activity;
        View content = getContentView();
        // Lets the content take focus while the user is touching the screen.
        content.setFocusableInTouchMode(true);
        popupWindow = new DropDownPopupWindow(content, width, height);
        // Focusable popups get an empty background drawable; non-focusable ones get none.
        popupWindow.setBackgroundDrawable(focusable ? new ColorDrawable() : null);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(focusable);
        // Zero disables the window's own transition so only the view animations play.
        popupWindow.setAnimationStyle(0);

        animatedView = getAnimaView();
        View clickToDismiss = getClickToDismissView();
        if(clickToDismiss != null){
            clickToDismiss.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // An empty listener consumes taps on the animated view so they are handled there
            // instead of falling through to a clickable dismiss view behind it.
            if(animatedView != null){
                animatedView.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }

        showAnimation = createShowAnimation();
        showAnimator = createShowAnimator();
        dismissAnimation = createDismissAnimation();
        dismissAnimator = createDismissAnimator();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Passing 0 and null shows the popup over the activity's content root; errors are logged, not
     * thrown.
     */
    public void show(){
        try {
            showAtAnchor(0, null);
        } catch (Exception e) {
            Log.e("BasePopupWindow", "show error" + e);
            e.printStackTrace();
        }
    }

    /**
     * The anchor is the given view, or the view with the given id, or the content root when
     * neither is given; when both are given, none of the three branches shows the window.
     */
    public final void showAtAnchor(int anchorViewId, View anchorView){
        if(anchorViewId == 0 && anchorView != null){
            popupWindow.showAtLocation(anchorView, Gravity.RIGHT, 0, 0);
        }
        if(anchorViewId != 0 && anchorView == null){
            popupWindow.showAtLocation((View) activity.findViewById(anchorViewId), Gravity.RIGHT, 0, 0);
        }
        if(anchorViewId == 0 && anchorView == null){
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.RIGHT, 0, 0);
        }
        if(showAnimation != null &&  animatedView != null){
            animatedView.clearAnimation();
            animatedView.startAnimation(showAnimation);
        }
        // The Animator is used only when no Animation was provided.
        if(showAnimation == null && showAnimator != null && animatedView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            showAnimator.start();
        }
        if (focusOnShow && getFocusView() != null) {
            getFocusView().requestFocus();
            KeyboardUtil.showKeyboardDefault(getFocusView());
        }
    }

    /**
     * On Android N and later, showAsDropDown sets the height to the space from the anchor's
     * visible bottom to the screen bottom; for example, a screen height of 1920 and an anchor
     * bottom of 300 give 1620.
     */
    public class DropDownPopupWindow extends PopupWindow {

        public DropDownPopupWindow(View view, int width, int height) {
            super(view, width, height);
        }

        @Override
        public void showAsDropDown(View anchor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect r = new Rect();
                anchor.getGlobalVisibleRect(r);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - r.bottom;
                setHeight(h);
            }
            super.showAsDropDown(anchor);
        }
    }
}
