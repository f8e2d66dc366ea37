/*
 * Image that loads the texture at ui/lgscreen/hr.png through LazyImage.
 */
package com.telnetia.wu.app.ui.elements;

import com.telnetia.wu.objects.LazyImage;

public class UIHR extends LazyImage {
    public UIHR() {
        super("ui/lgscreen/hr.png");
    }
}
