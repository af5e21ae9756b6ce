/*
 * Radio row holder; Lombok's @Data generates its getters, setters, equals, hashCode and toString,
 * with isFavorite as the getter for the boolean.
 */
package com.valdetra.media.entities;

import lombok.Data;

/**
 * One row of the media app's radio provider.
 */
@Data
public class RadioSource {
    private int id;
    private String title;
    private String displayName;
    private String path;
    private String artist;
    private String album;
    private int duration;
    private boolean favorite;
    private int length;
    private String type;
    private String country;
    private String local;
    /**
     * Holds the provider's freq column; the radio test reads 98.1 back through getFreqTitle.
     */
    private String freqTitle;
    private String icon;
}
