/*
 * Bottom-anchored sheet with a close button and three rows that each open a social site's home
 * page in a browser through BrowserUtil. Nothing from the app is passed along; each row only opens
 * a fixed address.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentetro.tools.R;

import app.util.BrowserUtil;

import listener.StyledDialogFragment;

public class ShareDialog extends StyledDialogFragment {
    public ShareDialog() {
        // Set in the constructor so the bottom style is in place before the fragment builds its
        // dialog window.
        setStyleMode(STYLE_BOTTOM);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_share, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        // Each row passes the hosting activity and a fixed home page to BrowserUtil.
        view.findViewById(R.id.ll_facebook).setOnClickListener(this::onFacebookClick);
        view.findViewById(R.id.ll_whatapp).setOnClickListener(this::onWhatsAppClick);
        view.findViewById(R.id.ll_messager).setOnClickListener(this::onMessengerClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onFacebookClick(View v) {
        BrowserUtil.openUrl(getActivity(), "https://www.facebook.com/");
    }

    private void onWhatsAppClick(View v) {
        BrowserUtil.openUrl(getActivity(), "https://www.whatsapp.com/");
    }

    private void onMessengerClick(View v) {
        BrowserUtil.openUrl(getActivity(), "https://www.messenger.com/");
    }

}
