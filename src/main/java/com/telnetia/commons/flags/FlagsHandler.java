/*
 * Keeps flags keyed by integer id in a list, so every lookup and typed getter scans it linearly.
 * The set overloads that take a value create the flag on first use. They notify and overwrite only
 * when the value differs. They write data directly, so only the single onChangeListener fires,
 * added listeners never do, and no default is recorded.
 */
package com.telnetia.commons.flags;

import java.util.ArrayList;
import java.util.List;

public class FlagsHandler {
    List<Flag> flags = new ArrayList<>();

    public void set(int id, Object o) {
        Flag f = get(id);
        if (f == null) {
            f = new Flag();
            f.id = id;
            flags.add(f);
        }
        // Comparison uses equals, so storing Integer 1 over Long 1L counts as a change; the
        // listener sees the old value before it is replaced.
        if (f.data == null || !f.data.equals(o)) {
            if (f.onChangeListener != null) {
                f.onChangeListener.onChange(f.data, o);
            }
            f.data = o;
        }
    }

    public void set(int id, Object o, Flag.OnValueChangeListener l) {
        Flag f = get(id);
        if (f == null) {
            f = new Flag();
            f.id = id;
            flags.add(f);
        }
        // A null listener keeps whatever listener is already attached.
        if (l != null) f.onChangeListener = l;
        if (f.data == null || !f.data.equals(o)) {
            if (f.onChangeListener != null) {
                f.onChangeListener.onChange(f.data, o);
            }
            f.data = o;
        }
    }

    /**
     * Replaces any flag sharing f's id; the new flag is appended to the list's end.
     */
    public void set(Flag f) {
        Flag existing = get(f.id);
        if (existing != null) {
            flags.remove(existing);
        }
        flags.add(f);
    }

    public Flag get(int id) {
        for (Flag f : flags) {
            if (f.id == id) {
                return f;
            }
        }
        return null;
    }

    public Object geto(int id) {
        Flag f = get(id);
        if (f != null) return f.data;
        return null;
    }

    /**
     * The cast unboxes the stored object, so it must be an Integer; a missing id or null value
     * yields 0.
     */
    public int geti(int id) {
        Object data = geto(id);
        if (data == null) return 0;
        return (int) data;
    }

    public long getl(int id) {
        Object data = geto(id);
        if (data == null) return 0;
        return (long) data;
    }

    public boolean getb(int id) {
        Object data = geto(id);
        if (data == null) return false;
        return (boolean) data;
    }

    public String gets(int id) {
        Object data = geto(id);
        if (data == null) return null;
        return (String) data;
    }

    /**
     * Returns true as soon as any listed id holds true; no ids yields false.
     */
    public boolean getTrue(int... ids) {
        for (int id : ids) {
            if (getb(id)) return true;
        }
        return false;
    }
}
