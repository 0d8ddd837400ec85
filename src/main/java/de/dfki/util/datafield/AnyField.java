/*
 * Models a field set that accepts every name: contains is always true and isAnyField marks it,
 * while its name list stays empty. Asking for that list logs a warning with a stack trace.
 */
package de.dfki.util.datafield;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/** implementation for ANY field */
class AnyField extends Fields {
    private final static Logger mLog = Logger.getLogger(AnyField.class.getName());

    public static Logger log() {
        return mLog;
    }

    AnyField(){
        super((String[])null);
    }

    public boolean contains(String fieldName) {
        return true;
    }

    public boolean isAnyField() {
        return true;
    }

    public Collection fieldNames() {
        log().log(Level.WARNING, "Maybe wrong use", new Throwable(
                "fieldNames() called for AnyField"));
        return super.fieldNames();
    }
}
