package co.calbezo.main.model.transport;

import java.util.UUID;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Base class for requests that carry a transaction id.
 */
public abstract class WebRequest {

    /**
     * A fresh random id per instance; transient keeps it out of Java serialization.
     */
    transient public String transactionId = String.valueOf(UUID.randomUUID());

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
