/*
 * Fieldless marker type whose constructor takes an APIError.
 */
package co.calbezo.main.transport;

import co.calbezo.main.errors.APIError;

public class UpdateNotePeopleFail { public UpdateNotePeopleFail(APIError e) { } }
