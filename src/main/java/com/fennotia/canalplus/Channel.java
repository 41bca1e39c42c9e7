package com.fennotia.canalplus;

/**
 * Plain value holder for one channel. The tag identifies it, for example "favs" or a database tag.
 */
public class Channel {
    private int extra;
    private int index;
    private String tag;
    private String title;

    public Channel(String tag, String title, int index) {
        this.tag = tag;
        this.title = title;
        this.index = index;
    }

    /**
     * The three-argument constructor leaves extra at 0.
     */
    public Channel(String tag, String title, int index, int extra) {
        this.tag = tag;
        this.title = title;
        this.index = index;
        this.extra = extra;
    }

    public int getIndex() {
        return this.index;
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
