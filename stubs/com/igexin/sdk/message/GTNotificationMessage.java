// Stand-in for Getui's GTNotificationMessage: a notification message with its title.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    private final String title;

    public GTNotificationMessage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
