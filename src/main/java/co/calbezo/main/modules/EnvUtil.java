package co.calbezo.main.modules;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import co.calbezo.main.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Where the app's servers are, and what the device says about its owner. The three server URLs
 * all come from one setting, the system property {@value #SERVER_PROPERTY}.
 */
public class EnvUtil {

    public static final String SERVER_PROPERTY = "calbezo.server";
    private static final String DEFAULT_SERVER = "http://localhost:8080";

    public interface OnGeocoderFinishedListener {
        void onFinished(List<Address> addresses);
    }

    @Inject
    public EnvUtil() {
    }

    private static String getServer() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public String getWebserviceUrl() {
        return getServer();
    }

    public String getEmbedlyUrl() {
        return getServer() + "/embedly";
    }

    public String getS3Url() {
        return getServer() + "/s3";
    }

    /**
     * The first e-mail address among the device's accounts, or null.
     */
    public String getOwnerEmail() {
        try {
            for (Account account : AccountManager.get(App.getContext()).getAccounts()) {
                if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                    return account.name;
                }
            }
        } catch (SecurityException e) {
            // no permission to read the accounts
        }
        return null;
    }

    /**
     * The SIM's own number, when the device knows it, or null.
     */
    public String getPhoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Looks the location up off the main thread; the listener hears the addresses found (none when
     * there is no location or no geocoder) on the main thread.
     */
    public void getCityName(final Location location, final OnGeocoderFinishedListener listener) {
        App.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<Address> found = new ArrayList<Address>();
                if (location != null && Geocoder.isPresent()) {
                    try {
                        List<Address> result = new Geocoder(App.getContext(), Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (result != null) {
                            found = result;
                        }
                    } catch (IOException e) {
                        // no network: nothing found
                    }
                }
                final List<Address> addresses = found;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(addresses);
                    }
                });
            }
        });
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The region (two capital letters, as libphonenumber takes it) of the SIM, else of the network,
     * else of the device's locale.
     */
    public static String getUserCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if (!TextUtils.isEmpty(tm.getSimCountryIso())) {
                return tm.getSimCountryIso().toUpperCase(Locale.US);
            }
            if (!TextUtils.isEmpty(tm.getNetworkCountryIso())) {
                return tm.getNetworkCountryIso().toUpperCase(Locale.US);
            }
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.US);
    }

    public static int getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
