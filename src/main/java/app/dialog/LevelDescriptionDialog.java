/*
 * Loads the level description string resource into a TextView and colors each level label V1 to V5
 * through ClickableSpanHelper, with a close button that dismisses the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentetro.tools.R;

import app.util.ClickableSpanHelper;
import androidx.core.content.ContextCompat;

import listener.StyledDialogFragment;

public class LevelDescriptionDialog extends StyledDialogFragment {
    public String levelInfo;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_level_description, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView content = view.findViewById(R.id.content);

        view.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);

        // Read fresh from resources on each view creation, so the text follows the current locale.
        levelInfo = getResources().getString(R.string.level_info);

        SpannableString  spannableString= new SpannableString(levelInfo);

        // Every call passes a null listener, so these spans supply the blue color rather than any
        // tap action.
        ClickableSpanHelper.applyClickableSpan(spannableString, Color.parseColor("#5BA7F4"), "V1", null);
        ClickableSpanHelper.applyClickableSpan(spannableString, Color.parseColor("#5BA7F4"), "V2", null);
        ClickableSpanHelper.applyClickableSpan(spannableString, Color.parseColor("#5BA7F4"), "V3", null);
        ClickableSpanHelper.applyClickableSpan(spannableString, Color.parseColor("#5BA7F4"), "V4", null);
        ClickableSpanHelper.applyClickableSpan(spannableString, Color.parseColor("#5BA7F4"), "V5", null);

        content.setText(spannableString);
        // A transparent highlight keeps a tapped span from flashing a colored selection box.
        content.setHighlightColor(ContextCompat.getColor(content.getContext(), android.R.color.transparent));
        // LinkMovementMethod is what routes taps on a TextView to its clickable spans; without it
        // the spans receive no clicks.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void onCloseClick(View view) {
        dismiss();
    }
}
