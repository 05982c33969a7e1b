/*
 * Asks the user whether contacts may be imported, records the answer in the current session, then
 * moves the login flow on. Yes saves GRANTED, starts the contact import, tracks the grant and
 * proceeds at once. No saves DENIED, shows a dialog pointing to the Contacts tab, tracks the
 * denial and proceeds only when the dialog's OK is pressed. proceed ends the flow for existing
 * users and sends new users to the done page.
 */
package co.calbezo.main.fragments.funnel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LoginPage;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.interfaces.LoginStepImpl;
import co.calbezo.main.store.PersonStore;

import javax.inject.Inject;

public class LoginImportFragment extends LoginFragment implements LoginStepImpl {

    @InjectView(R.id.import_yes)    View importYes;
    @InjectView(R.id.import_no)     View importNo;

    @Inject SessionController   sessionController;
    @Inject PersonStore         personStore;
    @Inject AnalyticsManager    analyticsManager;

    @Override
    public int getLayout() {
        return R.layout.login_import_layout;
    }

    @Override
    public void initUI() {
        importYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionController.getCurrentSession().setImportPermission(ImportPermission.GRANTED);
                // Saved right after the change, so the stored session holds the choice before the
                // import starts.
                sessionController.saveCurrentSession();
                personStore.importContacts();
                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.IMPORT_PERMISSION_GRANTED.getId());
                proceed();
            }
        });

        importNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionController.getCurrentSession().setImportPermission(ImportPermission.DENIED);
                sessionController.saveCurrentSession();

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage("To find people you know that are already on Calbezo, import through the Contacts tab.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                        proceed();
                    }
                });
                builder.show();
                // Tracking runs as soon as the dialog is shown, since show does not block. proceed
                // waits for OK, so cancelling the dialog leaves the user on this page.
                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.IMPORT_PERMISSION_DENIED.getId());
            }
        });
    }

    private void proceed(){
        if( sessionController.getCurrentSession().isNewUser() ){
            bus.post(new GoToLoginPageEvent(LoginPage.DONE));
        }else {
            bus.post(new LoginFlowComplete());
        }
    }
}
