package com.lorvevel.sdk.api.utils;

/**
 * Outcome of the ANC fit optimisation (user trigger), as the status value of its result.
 */
public enum LorvevelAncUserTriggerStatusCode {
    UPDATE_NEW_COEFFICIENT(0, "Update new coefficient"),
    RESTORE_FACTORY_COEFFICIENT(1, "Restore factory coefficient"),
    CHOOSE_TO_DEFAULT_FILTER(2, "Choose the default filter"),
    MISMATCHED_EAR_TIPS(3, "Mismatched ear tips"),
    LOOSE_WEARING(4, "Loose wearing"),
    SILENCE_ENVIRONMENT(5, "Silent environment"),
    TERMINATE_BY_USER(6, "Terminated by user"),
    TERMINATE_BY_DEVICE(7, "Terminated by device"),
    CHECK_SCENARIO_ERROR(8, "Check scenario error"),
    CALCULATE_FAIL(9, "Calculation failed"),
    DATA_ERROR(10, "Data error"),
    COMMAND_RESPONSE_ERROR(11, "Command response error"),
    TIMEOUT(12, "Timeout"),
    UNKNOWN(255, "Unknown");

    private final int value;
    private final String description;

    LorvevelAncUserTriggerStatusCode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
