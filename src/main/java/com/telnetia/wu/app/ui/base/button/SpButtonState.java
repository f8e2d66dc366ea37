/*
 * States of an SpButton; there, DISABLED and TOGGLED can be left only by a forced change.
 */
package com.telnetia.wu.app.ui.base.button;

public enum SpButtonState {

    DISABLED,
    TOGGLED,
    PRESSED,
    HOVER,
    RELEASED
}
