/*
 * Popup that shows a message and an optional retry button inflated from item_refresh, scaled in
 * from its center. The base constructor inflates the layout through getContentView before content
 * and showButton are assigned, so initViews must run afterwards to fill in the text and the
 * button. No view dismisses the popup on click; the retry button calls the subclass's
 * onRetryClick.
 */
package listener;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zentetro.tools.R;

public abstract class RefreshPopupWindow extends BasePopupWindow implements View.OnClickListener {
    public String content;

    public boolean showButton;

    public View contentView;

    public RefreshPopupWindow(Activity activity, String content, boolean showButton) {
        super(activity);
        this.content = content;
        this.showButton = showButton;
        initViews();
    }

    public abstract void onRetryClick();

    private void onRetryButtonClick(View v) {
        onRetryClick();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View getFocusView() {
        return null;
    }

    @Override
    public View getAnimaView() {
        return contentView.findViewById(R.id.ll_popup_anima);
    }

    @Override
    public Animation createShowAnimation() {
        return createScaleAnimation();
    }

    @Override
    public Animator createShowAnimator() {
        return null;
    }

    @Override
    public View getContentView() {
        // Called from the base constructor; contentView has no initializer, so the view assigned
        // here survives the subclass's field initialization.
        contentView = LayoutInflater.from(activity).inflate(R.layout.item_refresh, null);
        return contentView;
    }

    public final void initViews() {
        if (contentView != null) {
            ((TextView) contentView.findViewById(R.id.tv_refresh_content)).setText(this.content);
            contentView.findViewById(R.id.bt_refresh).setVisibility(showButton ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.bt_refresh).setOnClickListener(v -> onRetryButtonClick(v));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
