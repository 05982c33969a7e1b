/*
 * Event wrapping a received SMS as a PPSms, which getMessage returns.
 */
package co.calbezo.main.events;

import co.calbezo.main.model.PPSms;

public class SmsReceivedEvent {

	private PPSms msg;
    private boolean isBackground;
	
	public SmsReceivedEvent(PPSms msg) {
		this.msg = msg;
	}

    public PPSms getMessage() {
        return msg;
    }
}
