package co.calbezo.main.utils;

import android.text.TextUtils;
import android.util.Patterns;

import co.calbezo.main.App;
import co.calbezo.main.modules.EnvUtil;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class ValidationUtil {

    /**
     * The user's region, as libphonenumber takes it.
     */
    public static String getRegion() {
        return EnvUtil.getUserCountry(App.getContext());
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidNumber(String number, String region) {
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            return util.isValidNumber(util.parse(number, region));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * The number in E.164, e.g. "415 555 0100" in "US" gives "+14155550100".
     */
    public static String getFormattedNumber(String number, String region) throws NumberParseException {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber parsed = util.parse(number, region);
        return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
    }
}
