/*
 * Generic message dialog with up to two buttons. Callers use show(), which displays the dialog and
 * stores the texts and listeners in fields; onViewCreated later reads those fields to fill the
 * layout. An empty second button text hides that button together with its divider line.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zentetro.tools.R;

import listener.StyledDialogFragment;

public class NormalDialog extends StyledDialogFragment {
    public TextView contentView;
    public TextView button1View;
    public TextView button2View;

    public View cancelLineView;

    public String title;
    public String content;
    public String button1Text;
    public String button2Text;

    public View.OnClickListener button1Listener;
    public View.OnClickListener button2Listener;

    public void show(FragmentManager fragmentManager, String title, String content, String button1Text, String button2Text,
                     View.OnClickListener button1Listener, View.OnClickListener button2Listener
    ) {
        super.showSafely(fragmentManager);

        // onViewCreated only reads these fields, so they appear only if the view is built after
        // this point.
        this.title = title;
        this.content = content;
        this.button1Text = button1Text;
        this.button2Text = button2Text;
        this.button1Listener = button1Listener;
        this.button2Listener = button2Listener;
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_normal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentView = view.findViewById(R.id.content);
        button1View = view.findViewById(R.id.btn1);
        button2View = view.findViewById(R.id.btn2);
        cancelLineView = view.findViewById(R.id.cancel_line);

        // Empty or null content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) contentView.setText(content);

        // Button 1 is never hidden: with empty text it keeps its layout text and gets no listener,
        // and with text but a null listener it shows without any click action from this code.
        if (!TextUtils.isEmpty(button1Text)) {
            button1View.setText(button1Text);
            if (button1Listener != null) button1View.setOnClickListener(button1Listener);
        }
        if (!TextUtils.isEmpty(button2Text)) {
            button2View.setText(button2Text);
            if (button2Listener != null) button2View.setOnClickListener(button2Listener);
        } else {
            // For example a null button2Text removes both the second button and the cancel line,
            // leaving a single-button dialog.
            cancelLineView.setVisibility(View.GONE);
            button2View.setVisibility(View.GONE);
        }
    }
}
