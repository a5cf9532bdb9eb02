package com.quaretor.view.marquee;

/**
 * One line of the home-page notice ticker.
 */
public class Marquee {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
