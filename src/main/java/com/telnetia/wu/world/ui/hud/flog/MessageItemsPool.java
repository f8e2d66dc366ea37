package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.utils.Pool;

public class MessageItemsPool extends Pool<MessageItem> {
    @Override
    protected MessageItem newObject() {
        return new MessageItem() {
            // Return the item to the pool once it leaves the stage
            @Override
            public boolean remove() {
                // Any detach, including the final RemovingAction, frees and resets the item for
                // reuse.
                MessageItemsPool.this.free(this);
                return super.remove();
            }
        };
    }
}
