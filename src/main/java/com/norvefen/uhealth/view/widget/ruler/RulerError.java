package com.norvefen.uhealth.view.widget.ruler;

/**
 * Why a requested mark could not be shown.
 */
public enum RulerError {
    /** The text is not a number. */
    INVALID_MARK,
    /** The number lies outside the ruler. */
    OUT_OF_RANGE
}
