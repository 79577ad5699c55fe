package com.umeng.socialize.media;

/** Stand-in for Umeng share's UMWeb (the share SDK is not here): a web link to share. */
public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The thumb is kept but never read in this stub; Umeng shows it with the shared link.
     */
    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
