/*
 * Callback invoked by LazyImage.setup once the drawable is installed and positioned.
 */
package com.telnetia.wu.objects;

public interface LoadEndListener {
    void loadEnd();
}
