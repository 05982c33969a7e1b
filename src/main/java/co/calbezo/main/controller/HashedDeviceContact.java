/*
 * Turns a DeviceContact into a copy whose phone numbers and e-mail addresses appear only as values
 * from UIHelper.getSha256, beside the plain name, source ID and last-edit value. Numbers are
 * formatted as E.164 before hashing; e-mails are lowercased and stripped of spaces first.
 */
package co.calbezo.main.controller;

import co.calbezo.main.App;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.ui.UIHelper;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

public class HashedDeviceContact {


    public String fullName;
    public String sourceId;
    public String lastEdit;
    public List<String> phonesSha256 = new ArrayList<> ();
    public List<String> emailsSha256 = new ArrayList<> ();

    public HashedDeviceContact (DeviceContact contact) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        this.fullName = contact.getFullName ();
        this.sourceId = contact.getSourceId ();
        this.lastEdit = contact.getDeviceLastEdit ();

        // Normalize the numbers to E.164 before hashing
        if(!contact.getDeviceNumbers ().isEmpty ()) {
            for(String n : contact.getDeviceNumbers ()){
                try {
                    // A number without a country code is read in the country EnvUtil reports; one
                    // that fails to parse is logged and skipped, so phonesSha256 can be shorter
                    // than the device set.
                    Phonenumber.PhoneNumber num = phoneUtil.parse(n, EnvUtil.getUserCountry(App.getContext()));
                    String formatted = phoneUtil.format(num, PhoneNumberUtil.PhoneNumberFormat.E164);
                    phonesSha256.add(UIHelper.getSha256(formatted.toLowerCase().replace(" ", "")));
                }catch (Exception e){
                    e.printStackTrace ();
                }

            }
        }

        if(!contact.getDeviceEmails().isEmpty()) {
            for (String email : contact.getDeviceEmails()) {
                emailsSha256.add (UIHelper.getSha256(email.toLowerCase().replace(" ", "")));
            }
        }



    }
}
