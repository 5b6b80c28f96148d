/*
 * Collects an invitation ID, sends it through VpnViewModel, and on a successful reply stores the
 * returned user and swaps this dialog for InviteSuccessDialog. The submit handler reads viewModel,
 * which onViewCreated assigns only after wiring the listeners, but that assignment runs before any
 * tap can arrive. Results come back through the observed invite-code LiveData, not from the click
 * handler itself.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zentetro.tools.R;
import com.zentetro.tools.http.BaseObserve;
import com.zentetro.tools.http.bean.BaseResult;
import com.zentetro.tools.http.bean.User;

import app.util.ClickThrottle;
import app.util.PreferenceHelper;
import app.util.ToastHelper;
import app.vpn.VpnViewModel;

import listener.DebouncedClickListener;
import listener.StyledDialogFragment;

public class InviteCodeDialog extends StyledDialogFragment {
    /**
     * Holds the last text read from referralInput when submit was tapped.
     */
    public String referralId;
    public EditText referralInput;
    public VpnViewModel viewModel;

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialogfragment_friend_invite, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        referralInput = view.findViewById(R.id.et_referral_id);
        view.findViewById(R.id.bt_submit).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                referralId = referralInput.getText().toString();
                // Empty input stops here with a prompt; only non-empty text reaches the throttle
                // check below.
                if (TextUtils.isEmpty(referralId)) {
                    ToastHelper.showToast(getString(R.string.enter_the_invitation_id));
                    return;
                }
                // The request goes out only when ClickThrottle.isClickAllowed() returns true, on top
                // of the debounced listener.
                if (ClickThrottle.isClickAllowed()) viewModel.checkInviteCode(referralInput.getText().toString());
            }
        });
        view.findViewById(R.id.skip).setOnClickListener(this::onSkipClick);


        // Scoped to this fragment, so the view model and the result being observed live only as
        // long as the dialog.
        viewModel = new ViewModelProvider(this).get(VpnViewModel.class);

        viewModel.getInviteCodeResult().observe(this, new BaseObserve<BaseResult<User>>() {
            @Override
            public void onSuccess(@Nullable BaseResult<User> data) {
                // A reply whose payload has no user leaves the dialog open and shows nothing.
                User user = data.getData();
                if (user == null) return;
                // The preference write runs on a new thread so the dismissal and the next dialog
                // don't wait on it.
                new Thread(() -> saveUserInfo(user)).start();
                dismiss();

                // Shown through the activity's fragment manager, since this fragment is being
                // dismissed in the line above.
                new InviteSuccessDialog().showSafely(getActivity().getSupportFragmentManager());
            }

            @Override
            public void onApiError(@Nullable BaseResult<User> data) {
                // Every API error reuses the enter-the-ID prompt rather than a server message.
                ToastHelper.showToast(getString(R.string.enter_the_invitation_id));
            }
        });

    }

    /**
     * Stores the user as an object under the VPN_USER_INFO key; static and uses no dialog state.
     */
    public static void saveUserInfo(User user) {
        PreferenceHelper.putObject("VPN_USER_INFO", user);
    }

    private void onSkipClick(View view) {
        dismiss();
    }
}
