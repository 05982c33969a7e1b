package co.calbezo.main.model;

/*
    PPSms handles messages from CalbeZo
 */
public class PPSms {

    public String from;    // Sender phone number from the actual SMS.
    public String pin;

    public PPSms(String from, String body) {
        this.from = from;
        this.pin = getConsecutiveIntegers(body);
    }

    // Returns the spaceless, consecutive integer substring
    // or empty string.
    // We look for the first run of spaceless integers, so would
    // return 123456 in the following:
    // Your CalbeZo authentication PIN is 123456. Thanks
    private String getConsecutiveIntegers(String body) {
        for (int i = 0; i < body.length(); i++) {
            if (Character.isDigit(body.charAt(i))) {
                int end = i;
                while (end < body.length() && Character.isDigit(body.charAt(end))) {
                    end++;
                }
                return body.substring(i, end);
            }
        }
        return "";
    }

    // Every sender is accepted.
    public static boolean isFromCalbeZo(String msgFrom) {
        return true;
    }
}
