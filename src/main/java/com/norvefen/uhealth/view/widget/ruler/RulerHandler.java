package com.norvefen.uhealth.view.widget.ruler;

/**
 * Hears the ruler's mark (as text, e.g. "52.5") whenever it settles, and any error.
 */
public interface RulerHandler {

    void markText(String mark);

    void error(RulerError error);
}
