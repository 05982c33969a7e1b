/*
 * Runs the login step where the user enters the verification code for the phone number held in the
 * current session. initUI wires the code input and the OK, edit-number and send-again controls. OK
 * or the keyboard Done action starts server verification through SessionController and locks the
 * screen, while an SMS event verifies the received pin without user action. Results arrive as
 * event-bus messages handled by the @Subscribe methods, which update the progress bar, show errors
 * and unlock the screen.
 */
package co.calbezo.main.fragments.funnel;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LoginPage;
import co.calbezo.main.errors.NoNumberException;
import co.calbezo.main.events.PhoneEnteredEvent;
import co.calbezo.main.events.SmsReceivedEvent;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.interfaces.LoginStepImpl;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.ServerVerifyTokenFailed;
import co.calbezo.main.transport.TokenRequestFailed;
import co.calbezo.main.transport.TokenRequestSuccess;
import co.calbezo.main.transport.WebService;

import com.github.mrengineer13.snackbar.SnackBar;
import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;

import javax.inject.Inject;

public class LoginEnterTokenFragment extends LoginFragment implements LoginStepImpl, View.OnClickListener
{

    private final static String SESSION_CREATION_FAILED = "Session creation failed";

    @Inject SessionController sessionController;
    @Inject EnvUtil env;
    @Inject WebService webService;
    @Inject AnalyticsManager analyticsManager;

    @InjectView(R.id.token_phone_edit)      TextView tokenEditText;
    @InjectView(R.id.pb)                    View pb;
    @InjectView(R.id.token_enter_token_container)   ViewGroup container;
    @InjectView(R.id.token_bg)              ImageView bg;
    @InjectView(R.id.token_ok_button)       View enterTokenButton;
    @InjectView(R.id.token_lets_enter)      TextView letsEnterText;
    @InjectView(R.id.token_edit_number)     TextView editNumberButton;
    @InjectView(R.id.token_edit_send_again) TextView sendAgainButton;
    @InjectView(R.id.token_number)          TextView tokenNumber;

    private final static String SMS_REQUEST_SUCCESSFUL = "SMS Request Successful";
    private final static String ENTER_TOKEN = "Enter token";
    private final static String ENTER_NUMBER_AGAIN = "Enter number again";

    @Override
    public int getLayout() {
        return R.layout.login_token_layout;
    }

    /**
     * setAlpha needs API 11, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void initUI() {
        tokenEditText.setHint(getResources().getString(R.string.ENTER_VERIFICATION_CODE));
        tokenEditText.requestFocus();

        editNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only posts the request on the bus; the page switch is left to the bus
                // subscriber.
                bus.post(new GoToLoginPageEvent(LoginPage.NUMBER));
            }
        });
        // A null transformation method shows both labels exactly as set, with no transformation
        // such as upper-casing.
        editNumberButton.setTransformationMethod(null);
        sendAgainButton.setTransformationMethod(null);
        sendAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If sendToken throws NoNumberException, the progress bar is not shown and the
                // user is sent back to the number page with a notice.
                try {
                    sessionController.sendToken();
                    pb.setVisibility(View.VISIBLE);
                } catch (NoNumberException e) {
                    bus.post(new GoToLoginPageEvent(LoginPage.NUMBER));
                    Crouton.makeText(getActivity(), ENTER_NUMBER_AGAIN, Style.ALERT).show();
                }
            }
        });
        enterTokenButton.setOnClickListener(this);
        // The OK button starts disabled and dimmed to 0.4 alpha because the field is empty; the
        // watcher below keeps both in step with the text.
        enterTokenButton.setEnabled(false);
        enterTokenButton.setAlpha(.4f);

        tokenEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override
            public void afterTextChanged(Editable editable)
            {

                // For example, typing "4" enables the button at full alpha, and deleting back to
                // "" disables it at 0.4 again.
                enterTokenButton.setEnabled(!editable.toString().isEmpty());
                enterTokenButton.setAlpha(!editable.toString().isEmpty() ? 1f : .4f);
            }
        });

        tokenEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                boolean handled = false;
                // Only the Done action is consumed and routed to the OK handler; other actions
                // return false so default handling goes on. Done on an empty field still reaches
                // onClick, which shows the Enter token notice.
                if( i == EditorInfo.IME_ACTION_DONE)
                {
                    onClick(enterTokenButton);
                    handled = true;
                }
                return handled;
            }
        });

        // Shows the number the code was sent to when a session already exists.
        if( sessionController.getCurrentSession() != null ){
            tokenNumber.setText(sessionController.getCurrentSession().getNumber());
        }

    }



    /**
     * Locks or unlocks all four inputs together and swaps the OK button for the progress bar, so
     * no new verification can be started from this screen while one is pending.
     */
    private void onCreatingSession(boolean isCreating){
        tokenEditText.setEnabled(!isCreating);
        enterTokenButton.setEnabled(!isCreating);
        sendAgainButton.setEnabled(!isCreating);
        editNumberButton.setEnabled(!isCreating);
        pb.setVisibility(isCreating ? View.VISIBLE : View.GONE);
        enterTokenButton.setVisibility(!isCreating ? View.VISIBLE : View.GONE);
    }


    @Subscribe
    public void onTokenRequestFailed(TokenRequestFailed e){
        // Events can arrive while the fragment is detached; with no activity there is no context
        // for the snackbar, so the event is ignored.
        if( getActivity() != null ) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The error and phone number go into the SIGN_UP_DENIED analytics event.
            map.put("error", e.getError().toString());
            map.put("phone", e.getNumber());
            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.SIGN_UP_DENIED.getId(), map);

            new SnackBar.Builder(getActivity().getApplicationContext(), getView() )
                    .withOnClickListener(new SnackBar.OnMessageClickListener() {
                        @Override
                        public void onMessageClick(Parcelable parcelable) {
                            // The snackbar action opens the system Wi-Fi picker so the user can
                            // check the connection.
                            startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                        }
                    }).withMessage("Token cannot be sent.")
                    .withActionMessage("Check connection")
                    .withTextColorId(R.color.fab_material_yellow_900)
                    .withBackgroundColorId(R.color.gray)
                    .withDuration((short) 10000).show();

            // Hides the progress bar shown by the send-again button.
            pb.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onTokenRequestedSuccess(TokenRequestSuccess e){
        if( getActivity() != null ) {
            Toast.makeText(App.getContext(), "Token sent successfully.", Toast.LENGTH_SHORT).show();

            pb.setVisibility(View.GONE);
        }
    }

    @Subscribe public void onTextMessageReceived(SmsReceivedEvent event){
        try {
            // The SMS pin is verified with userInitiated false, so a failure on this path shows no
            // dialog in onTokenVerifiedFailed. A NoNumberException here is only logged.
            sessionController.verifyToken(event.getMessage().pin, false);
        } catch (NoNumberException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onTokenVerifiedFailed(ServerVerifyTokenFailed e){
        // Only failures from the OK button or the Done action, where userInitiated is true, show
        // the dialog and unlock the screen that onClick locked.
        if( getActivity() != null && e.isUserInitiated()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setMessage("Cannot create session. Token may be invalid");
            builder.setPositiveButton("Try again", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.show();

            onCreatingSession(false);
        }
    }


    @Override
    public void onClick(View view) {

        // An empty code shows the Enter token notice and changes nothing else.
        if( TextUtils.isEmpty(tokenEditText.getText().toString()) ){
            Crouton.makeText(getActivity(), ENTER_TOKEN, Style.ALERT).show();
        }else{
            try {
                sessionController.verifyToken(tokenEditText.getText().toString(), true );
                bus.post(new TokenStartVerify());
            } catch (NoNumberException e) {
                bus.post(new GoToLoginPageEvent(LoginPage.NUMBER));
                Crouton.makeText(getActivity(), ENTER_NUMBER_AGAIN, Style.ALERT).show();
            }

            // The screen stays locked until onTokenVerifiedFailed unlocks it.
            onCreatingSession(true);
        }
    }

    @Subscribe public void onNumberEntered(PhoneEnteredEvent e){
        // tokenNumber is null before views are injected or after reset, so only a live view is
        // updated. This path expects a current session to exist.
        if( tokenNumber != null ){
            tokenNumber.setText(sessionController.getCurrentSession().getNumber());
        }
    }

}
