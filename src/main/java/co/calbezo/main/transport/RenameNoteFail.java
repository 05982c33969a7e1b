/*
 * Marker type with no fields, built from an APIError.
 */
package co.calbezo.main.transport;

import co.calbezo.main.errors.APIError;

public class RenameNoteFail { public RenameNoteFail(APIError wsError) { } }
