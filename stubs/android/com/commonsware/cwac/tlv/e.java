// Stand-in for the drag-and-drop list's drop callback.
package com.commonsware.cwac.tlv;

public interface e {
    /** A row was dragged from position from and dropped on position to. */
    void a(int from, int to);
}
