/*
 * Plain value holder for a channel: a tag, a title, a dial number and an extra number. All are set
 * in a constructor and read through getters, and there are no setters.
 */
package com.fennotia.canalplus;

public class Channel {
    private int extra;
    private int dial;
    private String tag;
    private String title;

    public Channel(String tag, String title, int dial) {
        this.tag = tag;
        this.title = title;
        this.dial = dial;
    }

    /**
     * The three-argument constructor leaves extra at its default of 0.
     */
    public Channel(String tag, String title, int dial, int extra) {
        this.tag = tag;
        this.title = title;
        this.dial = dial;
        this.extra = extra;
    }

    public int getDial() {
        return this.dial;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public int getExtra() {
        return this.extra;
    }
}
