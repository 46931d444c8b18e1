package com.norvefen.uhealth.view.compose.widgets

/**
 * Empty class with no members, state or behaviour.
 */
class Test
