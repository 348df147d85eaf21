/*
 * Holds one slider entry's display data: its name, type and full image URL can be read back
 * through getters, while the target ids are public fields filled through setters. The id, creation
 * time and image name are private and have setters only, so this class gives no way to read them
 * back.
 */
package com.app.evalive.model;

/**
 * One slider entry as shown by SliderAdapter, built from Slider.Datum or HomeDataModel.Slider.
 */
public class SliderHome {
    private int id;
    private String created_at;
    private String image_name;
    private String name;
    private String fullImageUrl;
    /**
     * Public as well as exposed through getSlider_type, so callers may read it either way.
     */
    public String slider_type;
    /**
     * This and the next two ids are public fields with setters but no getters, so they are read
     * directly.
     */
    public int video_id;
    public int channel_id;
    public int streamItId;

    public void setId(int id) {
        this.id = id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlider_type() {
        return slider_type;
    }

    public void setSlider_type(String slider_type) {
        this.slider_type = slider_type;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setStreamItId(int streamItId) {
        this.streamItId = streamItId;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public void setFullImageUrl(String fullImageUrl) {
        this.fullImageUrl = fullImageUrl;
    }
}
