package com.evtetec.dtss.unid;

/**
 * Reason reported for the current UNID state.
 */
enum Reason {
    DISABLED(false),
    AUDIENCE(false),
    /** No advertising id is available or limit ad tracking is enabled */
    OPTOUT(false),
    /** An advertising id was obtained */
    NEW(true),
    /** The advertising id matches the previously saved UNID */
    RETURN(true);

    /**
     * True only for NEW and RETURN.
     */
    boolean newUser;

    Reason(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Uses the default locale, e.g. RETURN becomes "return".
     */
    String toLowerCaseName() {
        return this.toString().toLowerCase();
    }

}
