// Stand-in for the drag-and-drop list's remove callback.
package com.commonsware.cwac.tlv;

public interface f {
    /** The row at position which was flung sideways off the list. */
    void a(int which);
}
