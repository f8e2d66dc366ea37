/*
 * Contract for a button that holds a replaceable background child and content child, each an
 * SpButtonChildInterface.
 */
package com.telnetia.wu.app.ui.base.button;

public interface SpButtonInterface {

    void setBackground(SpButtonChildInterface background);

    SpButtonChildInterface getBackground();

    boolean hasBackground();

    void setContent(SpButtonChildInterface content);

    SpButtonChildInterface getContent();

    boolean hasContent();
}
