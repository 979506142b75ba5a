/*
 * Gives each event kind a fixed lowercase string, so the value kept for an entry comes from
 * getName rather than from the constant's Java name, and renaming a constant would leave its
 * string as it is.
 */
package com.norvilin.library.flog.constants;

/** What a log entry is about; the name is stored (hidden) with the entry. */
public enum EventType {
    UNKNOWN("unknown"),
    EXCEPTION("exception"),
    TEST_EXCEPTION("test_exception"),
    ACTION("action"),
    ACTION_RESULT("action_result"),
    BUTTON_CLICK("button_click"),
    API_RESPONSE("api_response"),
    NO_INTERNET_CONNECTIVITY("no_internet_connectivity"),
    INITIALIZATION("initialization"),
    FILE("file"),
    IMAGE_CROP("image_crop"),
    IMAGE_CROP_RATIO("image_crop_ratio"),
    IMAGE_COMPRESSION("image_compression"),
    WEBVIEW("webview"),
    ORDER("order"),
    PUSH_MESSAGE("push_message"),
    PUSH_TOKEN("push_token"),
    MOBILE_ADS("mobile_ads"),
    PROVIDER_INSTALL("provider_install"),
    FACEBOOK_SIGN_IN("facebook_sign_in"),
    GOOGLE_SIGN_IN("google_sign_in"),
    APPLICATION_ON_CREATE("application_on_create"),
    APPLICATION_ON_LOW_MEMORY("application_on_low_memory"),
    APPLICATION_ON_TRIM_MEMORY("application_on_trim_memory"),
    APPLICATION_ON_TERMINATE("application_on_terminate"),
    ACTIVITY_CREATE("activity_create"),
    ACTIVITY_START("activity_start"),
    ACTIVITY_RESUME("activity_resume"),
    ACTIVITY_PAUSE("activity_pause"),
    ACTIVITY_STOP("activity_stop"),
    ACTIVITY_SAVE_INSTANCE_STATE("activity_save_instance_state"),
    ACTIVITY_DESTROY("activity_destroy");

    /**
     * Set once per constant and never changed; each string is the constant's name in lower case,
     * so APPLICATION_ON_CREATE maps to "application_on_create".
     */
    private final String name;

    EventType(String name) {
        this.name = name;
    }

    /**
     * Returns the string passed to the constructor; the enum's own name() still gives the
     * upper-case constant name.
     */
    public String getName() {
        return name;
    }
}
