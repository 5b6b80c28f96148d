/*
 * Shows a fixed success layout after an invitation is accepted, with a single close button that
 * dismisses it. It takes no arguments; InviteCodeDialog creates and shows it once the invite-code
 * check returns a user.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentetro.tools.R;

import listener.StyledDialogFragment;

public class InviteSuccessDialog extends StyledDialogFragment {
    /**
     * HTML markup of five paragraphs, one per level from V1 to V5. Each paragraph pairs a blue
     * 20px span holding the level label with a gray 20px span of text giving the invite count
     * needed to reach that level, the minutes granted per invited friend and, from V2 on, the
     * daily login bonus. Paragraphs are joined by plain string concatenation with newline and tab
     * or space separators between them.
     */
    public String description = "<p><span style=\"color: #5BA7F4; font-size: 20px;\">V1.</span> <span style=\"color: #A0A0A0; font-size: 20px;\">" + "New users initial level, successfully invite 1 friend will get a 30-minute reward, valid for life." + "</span> </p>\n" +
            "\t<p><span style=\"color: #5BA7F4; font-size: 20px;\">V2.</span> <span style=\"color: #A0A0A0; font-size: 20px;\">" + "After successfully inviting 10 users or watching X ads in total, it will be upgraded to V2, and V2 members who successfully invite 1 friend will receive a reward of 35 minutes, valid for life. " + "Get a 30-minute bonus for a single day login, valid for 24 hours!" + "</span></p>\n" +
            "\t<p><span style=\"color: #5BA7F4; font-size: 20px;\">V3.</span> <span style=\"color: #A0A0A0; font-size: 20px;\">" + "After successfully inviting 50 users or watching X ads in total, it will be upgraded to V3, and V3 members who successfully invite 1 friend will receive a 40-minute reward time, valid for life. " + "Log in a single day to get a 60-minute bonus valid for 24 hours!" + "</span></p>\n" +
            "\t<p><span style=\"color: #5BA7F4; font-size: 20px;\">V4.</span> <span style=\"color: #A0A0A0; font-size: 20px;\">" + "After successfully inviting 100 users or watching X ads in total, it will be upgraded to V4, and V4 members who successfully invite 1 friend will receive a reward of 45 minutes, valid for life. " + "Log in a single day to get a 120-minute bonus, valid for 24 hours!" + "</span></p>\n" +
            "    <p><span style=\"color: #5BA7F4; font-size: 20px;\">V5.</span> <span style=\"color: #A0A0A0; font-size: 20px;\">" + " After successfully inviting 200 users or watching X ads in total, it will be upgraded to V5, and V5 members who successfully invite 1 friend will receive a 50-minute reward time, valid for life." +
            " Log in a single day to get a 180-minute bonus valid for 24 hours!" + "</span></p>";


    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout alone supplies the visible content; no text is set from code.
        return inflater.inflate(R.layout.dialogfragment_friend_invate_success, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The close button is the only control wired here.
        view.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();

    }
}
