/*
 * Shows a reward offer text with one phrase colored and a submit button that runs a listener
 * supplied through showWithSubmit.
 */
package app.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zentetro.tools.R;
import com.ruffian.library.widget.RTextView;

import app.util.ClickableSpanHelper;

import listener.StyledDialogFragment;

public class RewardDialog extends StyledDialogFragment {
    public View.OnClickListener submitListener;

    /**
     * The listener is stored after showSafely; onViewCreated attaches it, so it must be set before
     * the view is built.
     */
    public void showWithSubmit(FragmentManager fragmentManager,
                               View.OnClickListener onSubmitClickListener) {
        super.showSafely(fragmentManager);
        submitListener = onSubmitClickListener;
    }
    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_get_7day_award, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView content = view.findViewById(R.id.content);
        RTextView btnSubmitCode = view.findViewById(R.id.btn_submit);

        SpannableString  spannableString= new SpannableString(getString(R.string.if_you_think_the_product_is_easy_to_use_please_give_a_five_star_praise_paste_your_invitation_code_the_system_will_give_you_7_days_unlimited_time_within_24_hours));
        // The phrase to color is a separate string resource expected inside the main text; the
        // null listener means it is colored only.
        ClickableSpanHelper.setClickableText(content, spannableString, getResources().getColor(R.color.color_5BA7F4), getString(R.string.give_you_7_days_unlimited_time_within_24_hours), null);
        // A null submitListener leaves the button with no click action.
        btnSubmitCode.setOnClickListener(submitListener);

    }

}
