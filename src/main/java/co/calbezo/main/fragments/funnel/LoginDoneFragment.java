/*
 * Last page of the login funnel: it shows the login_done_layout screen and, when its OK button is
 * pressed, posts a LoginFlowComplete event on the inherited bus so a subscriber elsewhere can
 * finish the flow. The injected services and view fields are filled by the matching inject adapter
 * and view injector.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.interfaces.LoginStepImpl;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.WebService;

import javax.inject.Inject;

public class LoginDoneFragment extends LoginFragment implements LoginStepImpl {
    @Inject
    SessionController sessionController;
    @Inject
    EnvUtil env;
    @Inject
    WebService webService;

    private static final String DEFAULT_COUNTRY_CODE = "us";

    @InjectView(R.id.done_enter_token_container)
    ViewGroup container;
    @InjectView(R.id.done_bg)
    ImageView bg;
    @InjectView(R.id.done_ok_button)
    View doneOkButton;
    @InjectView(R.id.done_lets_enter)
    TextView letsEnterText;

    /**
     * The view injector requires all four view ids to exist in this layout.
     */
    @Override
    public int getLayout() {
        return R.layout.login_done_layout;
    }

    @Override
    public void initUI() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                App.getContext(),
                R.array.server_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The button only posts the event; it does not navigate or touch the session itself.
        doneOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bus.post(new LoginFlowComplete());
            }
        });

    }
}
